/*
 * Shows a closable promotional card inflated into this ConstraintLayout. setData fills the title
 * and image and makes the card visible. Clicking the card opens the stored link, and the close
 * button hides the card with GONE.
 */
package com.talrera.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.leeyee.cwbl.R
import com.talrera.bean.AdServiceInfo
import com.talrera.util.APPUtils
import com.talrera.util.image.ImageUtil

class WelfareOfficerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    val ivWelfare: ImageView
    val tvWelfareTop: TextView
    val ivWelfareClose: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.oj, this, true)

        ivWelfare = findViewById<ImageView>(R.id.sy)!!
        tvWelfareTop = findViewById<TextView>(R.id.aib)!!
        ivWelfareClose = findViewById<ImageView>(R.id.t1)!!
        setListener()
    }

    private var mAdserviceInfo: AdServiceInfo.AdServiceInnerInfo? = null

    fun setData(adserviceInfo: AdServiceInfo.AdServiceInnerInfo?) {
        // The info is kept so the click listener opens the link from the latest call; a null info
        // passes a null title and a null image on.
        this.mAdserviceInfo = adserviceInfo
        tvWelfareTop.setText(adserviceInfo?.topTitle)
        ImageUtil.loadInto(context, adserviceInfo?.adImage, ivWelfare)

        visibility = View.VISIBLE
    }

    /**
     * 设置显示或者隐藏
     */
    fun showToUser(isShow: Boolean) {
        // GONE marks a card the user closed, so this only switches between VISIBLE and INVISIBLE
        // and never undoes a close; only setData shows the card again.
        if (visibility == View.GONE) return
        visibility = if (isShow) View.VISIBLE else View.INVISIBLE
    }

    private fun setListener() {
        //关闭福利官
        ivWelfareClose.setOnClickListener {
            visibility = View.GONE
        }

        //点击福利官
        setOnClickListener {
            APPUtils.jumpUrl(context, mAdserviceInfo?.link)
        }
    }
}
