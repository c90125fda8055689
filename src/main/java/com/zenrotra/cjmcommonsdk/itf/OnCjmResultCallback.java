package com.zenrotra.cjmcommonsdk.itf;

/**
 * 回调处理定义
 */
public interface OnCjmResultCallback {
    /**
     * Implementers switch on these constants, so renaming one, CJM_FULLSCREEN_FAIl included,
     * breaks them.
     */
    enum CJMCallbackEnum {
        CJM_REWARD_COMPLETE,//激励视频观看完成
        CJM_REWARD_FAIL,//激励视频观看失败
        CJM_REWARD_ERROR,//激励视频加载失败

        CJM_FULLSCREEN_COMPLETE,//全屏广告加载完成
        CJM_FULLSCREEN_CLOSE,//全屏广告关闭
        CJM_FULLSCREEN_SKIP,//全屏广告跳过
        CJM_FULLSCREEN_FAIl,

        CJM_SHOWGIF_SUCCESS,
        CJM_SHOWGIF_FAIL
    }

    /**
     * 结果回调
     * @param callbackType
     * @param callbackResult
     */
    void onCallback(CJMCallbackEnum callbackType, String callbackResult);
}
