/*
 * A Kotlin fragment that lists a room's catch records through the shared dolls catch-record
 * adapter. newInstance stores the room in a lateinit property. onViewCreated then reads that room
 * to request page 1 with 20 records, using its rename, dollId and machineId. The list is replaced
 * only when the call reports a positive code and a non-null list.
 */
package com.talrera.module.guaka

import android.view.View
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.leeyee.cwbl.R
import com.talrera.bean.dolls.DollsCatchRecordEntity
import com.talrera.bean.other.EnterRoomInfo
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.module.app.App
import com.talrera.module.base.BaseKtFragment
import com.talrera.module.dolls.dollscatchrecord.DollsCatchRecordAdpater
import com.talrera.net.DollService
import com.talrera.voicebroadcast.databinding.FrGgsShangchiBinding

/**
 * 中赏记录: who won from the scratch-card room's pool (the latest 20).
 */
class GuakaCatchRecordFragment : BaseKtFragment<FrGgsShangchiBinding>() {

    /**
     * Set only through newInstance; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var roomInfo: EnterRoomInfo.RoomInfo
    /**
     * Created along with the fragment, empty, and filled later by setNewData.
     */
    private val adapter = DollsCatchRecordAdpater(R.layout.i2, ArrayList())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns early when the binding is null, and then no request is sent.
        val binding = viewBinding ?: return
        binding.rvList.layoutManager = LinearLayoutManager(context)
        binding.rvList.adapter = adapter
        App.retrofit.create(DollService::class.java)
            .requestManualCatchList(roomInfo.rename, roomInfo.dollId, roomInfo.machineId, 1, 20)
            .enqueue(object : Tcallback<BaseEntity<DollsCatchRecordEntity>>(this) {
                override fun onCallback(result: BaseEntity<DollsCatchRecordEntity>, code: Int) {
                    // A failed call or a null list leaves the current rows as they are.
                    if (code > 0 && result.data.list != null) adapter.setNewData(result.data.list)
                }
            })
    }

    companion object {
        @JvmStatic
        fun newInstance(roomInfo: EnterRoomInfo.RoomInfo) = GuakaCatchRecordFragment().apply { this.roomInfo = roomInfo }
    }
}
