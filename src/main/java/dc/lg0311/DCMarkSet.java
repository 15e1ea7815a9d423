/*
 * Short string codes, one per tracked game or user event such as pause, resume, login, purchases
 * and level outcomes, held as interface constants.
 */
package dc.lg0311;

public interface DCMarkSet {
	public String GAME_PAUSE = "GP";
	public String GAME_RESUME = "GR";
	public String USER_LOGIN = "UL";
	public String USER_UPDATE = "UU";
	public String USER_COST_ITME = "UCIM";
	public String USER_BY_GEM = "UBGM";
	public String USER_BY_GOLD = "UBGD";
	public String USER_BY_ITEM = "UBIM";
	public String LEVEL_START = "LS";
	public String LEVEL_RESTART = "LRES";
	public String LEVEL_QUIT = "LQ";
	public String LEVEL_WIN = "LW";
	public String LEVEL_LOST = "LL";
}
