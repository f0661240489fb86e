package com.talrera.module.appeal;

import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;

class AppealPresenter$2 extends Tcallback<BaseEntity> {
  AppealPresenter presenter;

  @Override
  public void onCallback(BaseEntity entity, int number) {
    // Only the response's msg reaches the view.
    String msg = entity.msg;
    presenter.view.showSendAppealResult(msg);
  }
}
