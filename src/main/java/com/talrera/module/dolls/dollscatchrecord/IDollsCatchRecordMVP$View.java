package com.talrera.module.dolls.dollscatchrecord;

import com.talrera.bean.dolls.DollsCatchRecordEntity;
import com.talrera.module.base.BaseView;

public interface IDollsCatchRecordMVP$View extends BaseView{
    /**
     * The entity may be null. Implementations must handle both null and an empty list.
     */
    void showCatchRecordsList(DollsCatchRecordEntity dollsCatchRecordEntity);
    void showLoadFail();
}
