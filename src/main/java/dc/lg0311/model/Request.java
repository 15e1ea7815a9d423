/*
 * Request wrapper that carries either a Login or a game_mark; each one-argument constructor leaves
 * the other field null.
 */
package dc.lg0311.model;

import com.keyroy.dc.mysql.tables.game_mark;

public class Request {
	public Login login;
	public game_mark game_mark;

	public Request() {
	}

	public Request(Login login) {
		this.login = login;
	}

	public Request(game_mark game_mark) {
		this.game_mark = game_mark;
	}
}
