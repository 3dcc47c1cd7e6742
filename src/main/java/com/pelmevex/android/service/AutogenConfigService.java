/*
 * Fetching and reading are split: the ByNet methods store the server's reply and return nothing,
 * and the getters parse only what was stored. In AutogenConfigServiceImpl a getter called before
 * any successful fetch gets null.
 */
package com.pelmevex.android.service;

import java.util.List;

import com.pelmevex.android.base.model.AutogenBoardModel;
import com.pelmevex.android.base.model.AutogenConfigModel;
import com.pelmevex.android.base.model.AutogenModuleModel;

/**
 * Fetches the modules, config and boards from the server and keeps them; the getters read what
 * is kept.
 */
public interface AutogenConfigService {

    public void getModuleModelByNet();

    public void getBoardModelByNet();

    public AutogenBoardModel getBoardModel();

    public AutogenConfigModel getConfigModel();

    public List<AutogenModuleModel> getModuleList();
}
