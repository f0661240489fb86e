package com.talrera.voicebroadcast;

/**
 * The styleables CoinTextView.kt and GameControlView.kt read through com.talrera.voicebroadcast.R.styleable.
 * They are the arrays and indices aapt generates in com.leeyee.cwbl.R (res/values/attrs.xml), so the attr
 * ids match the app's resource table. The other R$* classes of this package are separate top-level classes.
 */
public final class R {
    private R() {
    }

    public static final class styleable {
        public static final int[] CoinTextView = com.leeyee.cwbl.R.styleable.CoinTextView;
        public static final int CoinTextView_coinNumber = com.leeyee.cwbl.R.styleable.CoinTextView_coinNumber;
        public static final int CoinTextView_coinSuffix = com.leeyee.cwbl.R.styleable.CoinTextView_coinSuffix;
        public static final int[] GameControlView = com.leeyee.cwbl.R.styleable.GameControlView;

        private styleable() {
        }
    }
}
