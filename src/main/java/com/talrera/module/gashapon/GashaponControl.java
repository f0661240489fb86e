package com.talrera.module.gashapon;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The gashapon screen's state: whether the knobs take a turn now (false while a capsule drops).
 */
public class GashaponControl extends ViewModel {

    private final MutableLiveData<Boolean> data = new MutableLiveData<>();

    public MutableLiveData<Boolean> getData() {
        return data;
    }
}
