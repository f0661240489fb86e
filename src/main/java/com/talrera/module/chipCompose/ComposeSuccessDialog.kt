/*
 * Plays a merge-success sequence for a doll name and image given through newInstance. A Lottie
 * animation plays first; when it ends, the doll image fades in, and partway through that fade an
 * AnimatorSet fades in the remaining views together. Only when that set ends does the glow
 * animation start and the confirm button become enabled, so the dialog cannot be dismissed before
 * the sequence finishes. The listener chain runs the fades once for each onViewCreated.
 */
package com.talrera.module.chipCompose

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import com.talrera.module.base.CompatDialogK
import com.talrera.util.LogUtil
import com.talrera.util.image.ImageUtil
import com.talrera.voicebroadcast.databinding.DialogComposeSuccessBinding

class ComposeSuccessDialog : CompatDialogK<DialogComposeSuccessBinding>() {
    private lateinit var dollName: String
    private lateinit var dollImg: String

    companion object {

        @JvmStatic
        fun newInstance(dollName: String, dollImg: String): ComposeSuccessDialog {
            val args = Bundle()
            args.putString("dollName", dollName)
            args.putString("dollImg", dollImg)
            return ComposeSuccessDialog().also {
                it.arguments = args
                it.dollName = dollName
                it.dollImg = dollImg
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Re-reads the arguments so the lateinit fields are filled even when the fragment is
        // recreated from its Bundle rather than built by newInstance.
        arguments?.getString("dollName")?.let { dollName = it }
        arguments?.getString("dollImg")?.let { dollImg = it }
        val binding = viewBinding

        // Stays disabled until the final fade-in set ends, which blocks dismissing mid-animation.
        binding.tvSure.isEnabled = false
        binding.tvDollName.text = dollName
        ImageUtil.loadInto(requireContext(), dollImg, binding.civImg)
        binding.lottieView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                super.onAnimationEnd(animation)
                // Removing the listener keeps a later end of the Lottie animation from starting
                // the fade sequence again.
                binding.lottieView.removeAnimatorListener(this)
                var isAnimator = false

                // The second alpha call replaces the first target, so the image animates from its
                // current alpha to 1 over 360 ms; animatedValue in the update listener is the 0 to
                // 1 fraction, not the alpha.
                binding.civImg.animate().alpha(0f).alpha(1f).also {
                    it.setUpdateListener { animation1 ->
                        val value = animation1.animatedValue as Float
                        LogUtil.d("透明度展示:$value")
                        // The first frame whose fraction falls between 0.2 and 0.3 starts the
                        // group fade; isAnimator stops later frames in that same window from
                        // starting it again.
                        if (value > 0.2f && value < 0.3f) {
                            if (isAnimator) {
                                return@setUpdateListener
                            }
                            isAnimator = true
                            AnimatorSet().apply {
                                playTogether(
                                    ObjectAnimator.ofFloat(binding.base, View.ALPHA, 0f, 1f),
                                    ObjectAnimator.ofFloat(binding.tvSure, View.ALPHA, 0f, 1f),
                                    ObjectAnimator.ofFloat(binding.tvDollName, View.ALPHA, 0f, 1f),
                                    ObjectAnimator.ofFloat(binding.ivTitle, View.ALPHA, 0f, 1f),
                                    ObjectAnimator.ofFloat(binding.anchorDoll, View.ALPHA, 0f, 1f),
                                    ObjectAnimator.ofFloat(binding.civImg, View.ALPHA, 0f, 1f),
                                )
                                duration = 320L
                                addListener(object : AnimatorListenerAdapter() {
                                    override fun onAnimationEnd(animation: Animator) {
                                        super.onAnimationEnd(animation)
                                        // Starts the glow and enables the button only after all
                                        // six views are fully visible.
                                        binding.ivAnimGuang.startAnimation()
                                        binding.tvSure.isEnabled = true
                                    }
                                })
                            }.start()
                        }
                    }
                    it.duration = 360
                }.start()


            }
        })
        binding.lottieView.playAnimation()
        binding.tvSure.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }
}
