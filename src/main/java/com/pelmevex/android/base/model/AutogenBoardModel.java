/*
 * getBoardModel fills this map in first-seen order from board.json, and a repeated id keeps the
 * last name given for it.
 */
package com.pelmevex.android.base.model;

import java.util.Map;

/**
 * The forum's boards: board id to board name.
 */
public class AutogenBoardModel {

    private Map<Long, String> boardMaps;

    public Map<Long, String> getBoardMaps() {
        return boardMaps;
    }

    public void setBoardMaps(Map<Long, String> boardMaps) {
        this.boardMaps = boardMaps;
    }
}
