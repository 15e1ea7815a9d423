package com.keyroy.dc.mysql.tables;

/**
 * One game mark row. Only the type is used so far.
 */
public class game_mark {
}
