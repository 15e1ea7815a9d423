/*
 * Callback interface for level timer pauses, login with its ids, network availability, and
 * game_mark records that are created, saved in batches or sent.
 */
package dc.lg0311;

import com.keyroy.dc.mysql.tables.game_mark;

import java.util.List;

public interface StatusListener {
	void onLevelTimerPause(boolean isPause);

	void onLogin(long uid, long gid);

	void onNetWorkEnable(boolean enable);

	void onNewGameMark(game_mark markItem);

	void onSaveGameMark(List<game_mark> markItems);

	void onSend(game_mark game_mark);
}
