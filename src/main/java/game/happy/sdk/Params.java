/*
 * Holds the string settings that MainApplication and its helpers read; each getter returns what
 * its setter stored last, or null before that. The object stays mutable after startup, and tests
 * change fields on MainApplication.application.params. A new value takes effect only where it is
 * read at the moment of use: the float-button test expects a later setKeFuEmail to change the next
 * customer-service dialog.
 */
package game.happy.sdk;

/**
 * The app's configuration: the SDK ids, the label set name and the customer-service text.
 * MainApplication gets it from getParams_2; each setter returns this so the app can fill it in
 * one expression. An id left unset is null, and the SDK that needs it is skipped.
 */
public class Params {
    private String appId;
    private String appKey;
    private String tdAppId;
    private String tdChannel;
    /**
     * Names a file in the app's assets that LabelUtil.init opens; GameSideTest's NoLabelsApp
     * leaves it null and expects every label to keep its default.
     */
    private String labelName;
    /**
     * Shown in the customer-service dialog: GameSideTest expects the example address after a 客服邮箱
     * label, and text set later to appear exactly as given.
     */
    private String keFuEmail;
    /**
     * LaunchTest expects a null splash id to make the splash start the game once and finish.
     */
    private String adSplashId;
    private String adBannerId;
    private String adRewardId;
    private String adNormalInterId;
    /**
     * GameSideTest expects a null native id to leave the interstitial schedule running with no
     * close button shown.
     */
    private String adNativeInterId;
    private String adFullScreenId;

    public String getAppId() { return appId; }
    public Params setAppId(String appId) { this.appId = appId; return this; }

    public String getAppKey() { return appKey; }
    public Params setAppKey(String appKey) { this.appKey = appKey; return this; }

    public String getTdAppId() { return tdAppId; }
    public Params setTdAppId(String tdAppId) { this.tdAppId = tdAppId; return this; }

    public String getTdChannel() { return tdChannel; }
    public Params setTdChannel(String tdChannel) { this.tdChannel = tdChannel; return this; }

    public String getLabelName() { return labelName; }
    public Params setLabelName(String labelName) { this.labelName = labelName; return this; }

    public String getKeFuEmail() { return keFuEmail; }
    public Params setKeFuEmail(String keFuEmail) { this.keFuEmail = keFuEmail; return this; }

    public String getAdSplashId() { return adSplashId; }
    public Params setAdSplashId(String adSplashId) { this.adSplashId = adSplashId; return this; }

    public String getAdBannerId() { return adBannerId; }
    public Params setAdBannerId(String adBannerId) { this.adBannerId = adBannerId; return this; }

    public String getAdRewardId() { return adRewardId; }
    public Params setAdRewardId(String adRewardId) { this.adRewardId = adRewardId; return this; }

    public String getAdNormalInterId() { return adNormalInterId; }
    public Params setAdNormalInterId(String adNormalInterId) { this.adNormalInterId = adNormalInterId; return this; }

    public String getAdNativeInterId() { return adNativeInterId; }
    public Params setAdNativeInterId(String adNativeInterId) { this.adNativeInterId = adNativeInterId; return this; }

    public String getAdFullScreenId() { return adFullScreenId; }
    public Params setAdFullScreenId(String adFullScreenId) { this.adFullScreenId = adFullScreenId; return this; }
}
