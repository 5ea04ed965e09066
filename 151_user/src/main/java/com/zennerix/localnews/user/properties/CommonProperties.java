/*
 * Holds application-wide settings as one Spring bean: Spring Boot fills it from the
 * "common.config" property prefix, and other beans read the values through its getters. Each field
 * starts from its inline default, or null where it has none, and a configured property overwrites
 * it through the matching setter once the object is built. Most values are image URLs, link
 * templates with {name} placeholders, two maps under the chuanglan prefix, and key-like strings.
 * Value-based equals, hashCode and toString all read the same set of properties through the
 * getters, so two instances bound from identical configuration compare equal.
 */
package com.zennerix.localnews.user.properties;

import com.google.common.collect.Maps;

import java.util.Map;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component
@ConfigurationProperties(value = "common.config")
public class CommonProperties {

    /**
     * This field has no initializer, so it stays null unless common.config.app-icon-url (or an
     * equivalent relaxed form) is configured. Callers must handle a null return from
     * getAppIconUrl.
     */
    private String appIconUrl;

    /**
     * This default is used only when no app-name property is bound. Its hash code is fixed, so it
     * feeds into hashCode the same way on every instance that keeps the default.
     */
    private String appName = "示例应用";

    /**
     * The value is a relative path template with three brace placeholders: {userId}, {areaName}
     * and {areaCode}. Nothing in this class fills them in. A caller must replace each placeholder
     * before the link is usable, and a configured override should keep the same placeholder names
     * if callers replace them by name.
     */
    private String linkPath = "inviteRecords.html?userId={userId}&cityName={areaName}&code={areaCode}";

    /**
     * 创蓝AppId与描述映射
     */
    private Map<String, String> chuanglanAppIdDes = Maps.newHashMap();

    /**
     * 创蓝AppId映射
     */
    private Map<Integer, String> chuanglanAppId = Maps.newHashMap();

    /**
     * 创蓝私钥
     */
    private String chuanglanPrivateKey;

    /**
     * 创蓝MOCK手机号
     */
    private String chuanglanMockPhone;

    /**
     * The seven icon URL fields from here down each carry a full default URL. Each one is
     * overridden independently by its own property, so configuring one icon leaves the other six
     * at their defaults.
     */
    private String eleIconUrl = "https://mtest.app.example/localnews_test/png/20200904/H8UKWHWUDDXIWC6YX36BXAZ72VML1DJ7YNNEKZ.png";

    private String kfcIconUrl = "https://mtest.app.example/localnews_test/png/20200904/H8UKWHWUDDXIWC6YX36BXAZ72VML1XSIZNNEK01.png";

    private String meituanIconUrl = "https://mtest.app.example/localnews_test/png/20200904/H8UKWHWUDDXIWC6YX36BXAZ72VML14K40ONEK11.png";

    private String cardIconUrl = "https://mtest.app.example/localnews_test/png/20200904/H8UKWHWUDDXIWC6YX36BXAZ72VML13XQ0ONEK21.png";

    private String tbIconUrl = "https://mtest.app.example/localnews_test/png/20200904/H8UKWHWUDDXIWC6YX36BXAZ72VML17OD1ONEK31.png";

    private String groupIconUrl = "https://mtest.app.example/localnews_test/png/20200904/H8UKWHWUDDXIWC6YX36BXAZ72VML19KE2ONEK41.png";

    private String oilIconUrl = "https://mtest.app.example/localnews_test/png/20200904/H8UKWHWUDDXIWC6YX36BXAZ72VML1OH13ONEK51.png";

    /**
     * Returns the stored reference directly. With no configuration this is null, because
     * appIconUrl has no initializer.
     */
    public String getAppIconUrl() {
		return appIconUrl;
	}

	public String getAppName() {
		return appName;
	}

	public String getLinkPath() {
		return linkPath;
	}

	/**
	 * Returns the map object held by the bean, not a copy. Changes a caller makes to it are
	 * therefore seen by every other holder of this shared bean, and they also affect later equals
	 * and hashCode results. The map is empty, not null, when nothing is configured.
	 */
	public Map<String, String> getChuanglanAppIdDes() {
		return chuanglanAppIdDes;
	}

	/**
	 * Keys are Integer, so bound property keys such as common.config.chuanglan-app-id.1 are
	 * converted from their text form. A key that cannot be converted to an integer fails binding.
	 * For a lookup to hit, the caller must pass an Integer, because a String "1" would not match
	 * key 1.
	 */
	public Map<Integer, String> getChuanglanAppId() {
		return chuanglanAppId;
	}

	/**
	 * This getter is null unless the private-key property is configured, because
	 * chuanglanPrivateKey has no default.
	 */
	public String getChuanglanPrivateKey() {
		return chuanglanPrivateKey;
	}

	/**
	 * This getter is null unless the mock-phone property is configured. The class does not check
	 * or normalise the value's format.
	 */
	public String getChuanglanMockPhone() {
		return chuanglanMockPhone;
	}

	public String getEleIconUrl() {
		return eleIconUrl;
	}

	public String getKfcIconUrl() {
		return kfcIconUrl;
	}

	public String getMeituanIconUrl() {
		return meituanIconUrl;
	}

	public String getCardIconUrl() {
		return cardIconUrl;
	}

	public String getTbIconUrl() {
		return tbIconUrl;
	}

	public String getGroupIconUrl() {
		return groupIconUrl;
	}

	public String getOilIconUrl() {
		return oilIconUrl;
	}

	/**
	 * This getter and the getters below it read fields that are declared further down the class.
	 * Java allows that, and the fields are initialised during construction, before any getter can
	 * be called.
	 */
	public String getEleCoverImgUrl() {
		return eleCoverImgUrl;
	}

	public String getMeiTuanCoverImgUrl() {
		return meiTuanCoverImgUrl;
	}

	public String getKfcCoverImgUrl() {
		return kfcCoverImgUrl;
	}

	public String getOilCoverImgUrl() {
		return oilCoverImgUrl;
	}

	public String getCardCoverImgUrl() {
		return cardCoverImgUrl;
	}

	public String getVipIconUrl() {
		return vipIconUrl;
	}

	public String getVipImgUrl() {
		return vipImgUrl;
	}

	public String getPlatFromIconUrl() {
		return platFromIconUrl;
	}

	public String getPlatFromImgUrl() {
		return platFromImgUrl;
	}

	/**
	 * The getter returns null when the sign-key property is absent, because apiSignKey has no
	 * initializer.
	 */
	public String getApiSignKey() {
		return apiSignKey;
	}

	/**
	 * The default value ends in an empty inviteUserId query parameter, so text appended directly
	 * to it becomes that parameter's value. An override should keep the trailing '=' if callers
	 * append to it.
	 */
	public String getChannelPath() {
		return channelPath;
	}

	/**
	 * locationCode and locationName both default to null. They are independent properties, so one
	 * may be set while the other stays null.
	 */
	public String getLocationCode() {
		return locationCode;
	}

	public String getLocationName() {
		return locationName;
	}

	public String getOfficialAccountsFaqTalentJumpUrl() {
		return officialAccountsFaqTalentJumpUrl;
	}

	public String getOfficialAccountsFaqNoTalentJumpUrl() {
		return officialAccountsFaqNoTalentJumpUrl;
	}

	public String getNoviceGuideUrlNoTalentJumpUrl() {
		return noviceGuideUrlNoTalentJumpUrl;
	}

	public String getNoviceGuideUrlTalentJumpUrl() {
		return noviceGuideUrlTalentJumpUrl;
	}

	/**
	 * The default holds an {inviteCode} placeholder after a '#' fragment. Any substitution is left
	 * to the caller.
	 */
	public String getOpeningVipJumpUrl() {
		return openingVipJumpUrl;
	}

	/**
	 * The setters are the path the configuration binder uses to write values. Removing one stops
	 * its property from binding, and the field silently keeps its default.
	 */
	public void setAppIconUrl(String appIconUrl) {
		this.appIconUrl = appIconUrl;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setLinkPath(String linkPath) {
		this.linkPath = linkPath;
	}

	/**
	 * The setter replaces the whole map instead of merging into the existing one. Passing null
	 * discards the empty default, and later getters then return null.
	 */
	public void setChuanglanAppIdDes(Map<String, String> chuanglanAppIdDes) {
		this.chuanglanAppIdDes = chuanglanAppIdDes;
	}

	/**
	 * Like the map setter above, this stores the given reference as-is, so the bean shares that
	 * map object with whoever supplied it.
	 */
	public void setChuanglanAppId(Map<Integer, String> chuanglanAppId) {
		this.chuanglanAppId = chuanglanAppId;
	}

	public void setChuanglanPrivateKey(String chuanglanPrivateKey) {
		this.chuanglanPrivateKey = chuanglanPrivateKey;
	}

	public void setChuanglanMockPhone(String chuanglanMockPhone) {
		this.chuanglanMockPhone = chuanglanMockPhone;
	}

	public void setEleIconUrl(String eleIconUrl) {
		this.eleIconUrl = eleIconUrl;
	}

	public void setKfcIconUrl(String kfcIconUrl) {
		this.kfcIconUrl = kfcIconUrl;
	}

	public void setMeituanIconUrl(String meituanIconUrl) {
		this.meituanIconUrl = meituanIconUrl;
	}

	public void setCardIconUrl(String cardIconUrl) {
		this.cardIconUrl = cardIconUrl;
	}

	public void setTbIconUrl(String tbIconUrl) {
		this.tbIconUrl = tbIconUrl;
	}

	public void setGroupIconUrl(String groupIconUrl) {
		this.groupIconUrl = groupIconUrl;
	}

	public void setOilIconUrl(String oilIconUrl) {
		this.oilIconUrl = oilIconUrl;
	}

	/**
	 * The setters from here cover fields declared near the end of the class. Field order in the
	 * source does not affect binding, which goes by property name.
	 */
	public void setEleCoverImgUrl(String eleCoverImgUrl) {
		this.eleCoverImgUrl = eleCoverImgUrl;
	}

	public void setMeiTuanCoverImgUrl(String meiTuanCoverImgUrl) {
		this.meiTuanCoverImgUrl = meiTuanCoverImgUrl;
	}

	public void setKfcCoverImgUrl(String kfcCoverImgUrl) {
		this.kfcCoverImgUrl = kfcCoverImgUrl;
	}

	public void setOilCoverImgUrl(String oilCoverImgUrl) {
		this.oilCoverImgUrl = oilCoverImgUrl;
	}

	public void setCardCoverImgUrl(String cardCoverImgUrl) {
		this.cardCoverImgUrl = cardCoverImgUrl;
	}

	public void setVipIconUrl(String vipIconUrl) {
		this.vipIconUrl = vipIconUrl;
	}

	public void setVipImgUrl(String vipImgUrl) {
		this.vipImgUrl = vipImgUrl;
	}

	public void setPlatFromIconUrl(String platFromIconUrl) {
		this.platFromIconUrl = platFromIconUrl;
	}

	public void setPlatFromImgUrl(String platFromImgUrl) {
		this.platFromImgUrl = platFromImgUrl;
	}

	public void setApiSignKey(String apiSignKey) {
		this.apiSignKey = apiSignKey;
	}

	public void setChannelPath(String channelPath) {
		this.channelPath = channelPath;
	}

	public void setLocationCode(String locationCode) {
		this.locationCode = locationCode;
	}

	public void setLocationName(String locationName) {
		this.locationName = locationName;
	}

	public void setOfficialAccountsFaqTalentJumpUrl(String officialAccountsFaqTalentJumpUrl) {
		this.officialAccountsFaqTalentJumpUrl = officialAccountsFaqTalentJumpUrl;
	}

	public void setOfficialAccountsFaqNoTalentJumpUrl(String officialAccountsFaqNoTalentJumpUrl) {
		this.officialAccountsFaqNoTalentJumpUrl = officialAccountsFaqNoTalentJumpUrl;
	}

	public void setNoviceGuideUrlNoTalentJumpUrl(String noviceGuideUrlNoTalentJumpUrl) {
		this.noviceGuideUrlNoTalentJumpUrl = noviceGuideUrlNoTalentJumpUrl;
	}

	public void setNoviceGuideUrlTalentJumpUrl(String noviceGuideUrlTalentJumpUrl) {
		this.noviceGuideUrlTalentJumpUrl = noviceGuideUrlTalentJumpUrl;
	}

	public void setOpeningVipJumpUrl(String openingVipJumpUrl) {
		this.openingVipJumpUrl = openingVipJumpUrl;
	}

	/**
	 * These initializers run in textual order during construction, after the methods above are
	 * compiled but before the binder calls any setter. Defaults are therefore always in place
	 * before configured values overwrite them.
	 */
	private String eleCoverImgUrl = "https://mtest.app.example/localnews_test/png/20200904/H8UKWHWUDDXIWC6YX36BXAZ72VML1SDCFXNEKK1.png";

    private String meiTuanCoverImgUrl = "https://mtest.app.example/localnews_test/png/20200904/H8UKWHWUDDXIWC6YX36BXAZ72VML1377DXNEKG1.png";

    private String kfcCoverImgUrl = "https://mtest.app.example/localnews_test/png/20200904/H8UKWHWUDDXIWC6YX36BXAZ72VML12TODXNEKH1.png";

    private String oilCoverImgUrl = "https://mtest.app.example/localnews_test/png/20200904/H8UKWHWUDDXIWC6YX36BXAZ72VML1827EXNEKI1.png";

    private String cardCoverImgUrl = "https://mtest.app.example/localnews_test/png/20200904/H8UKWHWUDDXIWC6YX36BXAZ72VML1YOWEXNEKJ1.png";

    /**
     * The four vip and platFrom image defaults form a separate group from the icon and cover URLs
     * above. Each one is still bound by its own property name.
     */
    private String vipIconUrl = "https://m.app.example/localnews_prod/png/20201217/KC866271PBPLDAGTWYPG61JI307J24I9L6SIK2R.png";

    private String vipImgUrl = "https://m.app.example/localnews_prod/png/20201217/KC866271PBPLDAGTWYPG61JI307J2NF7M6SIK5R.png";

    private String platFromIconUrl = "https://m.app.example/localnews_prod/png/20201217/KC866271PBPLDAGTWYPG61JI307J2HZNM6SIK7R.png";

    private String platFromImgUrl = "https://m.app.example/localnews_prod/png/20201217/KC866271PBPLDAGTWYPG61JI307J2F48N6SIK8R.png";

    /**
     * There is no default for this value. Any code that signs with it must cope with null when the
     * property is missing.
     */
    private String apiSignKey;

    private String channelPath = "/register.html?inviteUserId=";

    private String locationCode;

    private String locationName;

    /**
     * The four jump-URL defaults are complete absolute links. Two of them, the FAQ-talent link and
     * the novice-guide no-talent link, hold identical strings, so changing one default does not
     * change the other.
     */
    private String officialAccountsFaqTalentJumpUrl = "http://mp.weixin.qq.com/s?__biz=MzUwOTg5NTQwNA==&mid=100000011&idx=1&sn=d680ba599bd2c9b7289c79454da4efc3&chksm=790a76884e7dff9ee154039703124d44a9f3b3d7ab38f09365780960cb229c63ebe800a825f8#rd";

    private String officialAccountsFaqNoTalentJumpUrl = "http://mp.weixin.qq.com/s?__biz=MzUwOTg5NTQwNA==&mid=100000004&idx=1&sn=ae0594216d1f54a97fc27abe5ce5527e&chksm=790a76874e7dff9193098f466a0bff51cbb92b62ea538289fce2f52d45f4c44e8a2274e01936#rd";

    private String noviceGuideUrlNoTalentJumpUrl = "http://mp.weixin.qq.com/s?__biz=MzUwOTg5NTQwNA==&mid=100000011&idx=1&sn=d680ba599bd2c9b7289c79454da4efc3&chksm=790a76884e7dff9ee154039703124d44a9f3b3d7ab38f09365780960cb229c63ebe800a825f8#rd";

    private String noviceGuideUrlTalentJumpUrl = "http://mp.weixin.qq.com/s?__biz=MzUwOTg5NTQwNA==&mid=100000007&idx=1&sn=a3debc018b104107993c0ec03d680e16&chksm=790a76844e7dff928321ac49f7d8d773425c97c489d612bd424ab7a26d3b7fb8c917de5a9d53#rd";

    /**
     * This default is a relative path, unlike the four absolute jump URLs above it.
     */
    private String openingVipJumpUrl = "member.html#/wx/card?inviteCode={inviteCode}";

    /**
     * Two instances are equal only when all 32 properties match pairwise. Values are read through
     * the getters, so a subclass that overrides a getter changes what is compared.
     */
    @Override
    public boolean equals(Object o) {
        // Identity short-circuits the comparison, so comparing an instance with itself returns
        // true without reading any property.
        if (o == this) return true;
        // A null argument or a non-CommonProperties object fails this instanceof test and returns
        // false.
        if (!(o instanceof CommonProperties)) return false;
        final CommonProperties other = (CommonProperties) o;
        // The check asks the other object whether it accepts this one. A subclass that overrides
        // canEqual to demand its own type therefore makes equality fail in both directions, which
        // keeps equals symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$appIconUrl = this.getAppIconUrl();
        final Object other$appIconUrl = other.getAppIconUrl();
        // Each property uses the same null-safe test: two nulls count as equal, a null against a
        // non-null is unequal, and otherwise String.equals decides. Example: both appIconUrl
        // values null passes, but null against "x" returns false at once.
        if (this$appIconUrl == null ? other$appIconUrl != null : !this$appIconUrl.equals(other$appIconUrl))
            return false;
        final Object this$appName = this.getAppName();
        final Object other$appName = other.getAppName();
        if (this$appName == null ? other$appName != null : !this$appName.equals(other$appName)) return false;
        final Object this$linkPath = this.getLinkPath();
        final Object other$linkPath = other.getLinkPath();
        if (this$linkPath == null ? other$linkPath != null : !this$linkPath.equals(other$linkPath)) return false;
        final Object this$chuanglanAppIdDes = this.getChuanglanAppIdDes();
        final Object other$chuanglanAppIdDes = other.getChuanglanAppIdDes();
        // Maps compare by their entries through Map.equals, so two distinct map objects holding
        // the same key-value pairs count as equal.
        if (this$chuanglanAppIdDes == null ? other$chuanglanAppIdDes != null : !this$chuanglanAppIdDes.equals(other$chuanglanAppIdDes))
            return false;
        final Object this$chuanglanAppId = this.getChuanglanAppId();
        final Object other$chuanglanAppId = other.getChuanglanAppId();
        // The Integer-keyed map follows the same rule. A map holding key 1 and one holding key 2
        // with the same value differ.
        if (this$chuanglanAppId == null ? other$chuanglanAppId != null : !this$chuanglanAppId.equals(other$chuanglanAppId))
            return false;
        final Object this$chuanglanPrivateKey = this.getChuanglanPrivateKey();
        final Object other$chuanglanPrivateKey = other.getChuanglanPrivateKey();
        if (this$chuanglanPrivateKey == null ? other$chuanglanPrivateKey != null : !this$chuanglanPrivateKey.equals(other$chuanglanPrivateKey))
            return false;
        final Object this$chuanglanMockPhone = this.getChuanglanMockPhone();
        final Object other$chuanglanMockPhone = other.getChuanglanMockPhone();
        if (this$chuanglanMockPhone == null ? other$chuanglanMockPhone != null : !this$chuanglanMockPhone.equals(other$chuanglanMockPhone))
            return false;
        final Object this$eleIconUrl = this.getEleIconUrl();
        final Object other$eleIconUrl = other.getEleIconUrl();
        if (this$eleIconUrl == null ? other$eleIconUrl != null : !this$eleIconUrl.equals(other$eleIconUrl))
            return false;
        final Object this$kfcIconUrl = this.getKfcIconUrl();
        final Object other$kfcIconUrl = other.getKfcIconUrl();
        if (this$kfcIconUrl == null ? other$kfcIconUrl != null : !this$kfcIconUrl.equals(other$kfcIconUrl))
            return false;
        final Object this$meituanIconUrl = this.getMeituanIconUrl();
        final Object other$meituanIconUrl = other.getMeituanIconUrl();
        if (this$meituanIconUrl == null ? other$meituanIconUrl != null : !this$meituanIconUrl.equals(other$meituanIconUrl))
            return false;
        final Object this$cardIconUrl = this.getCardIconUrl();
        final Object other$cardIconUrl = other.getCardIconUrl();
        if (this$cardIconUrl == null ? other$cardIconUrl != null : !this$cardIconUrl.equals(other$cardIconUrl))
            return false;
        final Object this$tbIconUrl = this.getTbIconUrl();
        final Object other$tbIconUrl = other.getTbIconUrl();
        if (this$tbIconUrl == null ? other$tbIconUrl != null : !this$tbIconUrl.equals(other$tbIconUrl))
            return false;
        final Object this$groupIconUrl = this.getGroupIconUrl();
        final Object other$groupIconUrl = other.getGroupIconUrl();
        if (this$groupIconUrl == null ? other$groupIconUrl != null : !this$groupIconUrl.equals(other$groupIconUrl))
            return false;
        final Object this$oilIconUrl = this.getOilIconUrl();
        final Object other$oilIconUrl = other.getOilIconUrl();
        if (this$oilIconUrl == null ? other$oilIconUrl != null : !this$oilIconUrl.equals(other$oilIconUrl))
            return false;
        final Object this$eleCoverImgUrl = this.getEleCoverImgUrl();
        final Object other$eleCoverImgUrl = other.getEleCoverImgUrl();
        if (this$eleCoverImgUrl == null ? other$eleCoverImgUrl != null : !this$eleCoverImgUrl.equals(other$eleCoverImgUrl))
            return false;
        final Object this$meiTuanCoverImgUrl = this.getMeiTuanCoverImgUrl();
        final Object other$meiTuanCoverImgUrl = other.getMeiTuanCoverImgUrl();
        if (this$meiTuanCoverImgUrl == null ? other$meiTuanCoverImgUrl != null : !this$meiTuanCoverImgUrl.equals(other$meiTuanCoverImgUrl))
            return false;
        final Object this$kfcCoverImgUrl = this.getKfcCoverImgUrl();
        final Object other$kfcCoverImgUrl = other.getKfcCoverImgUrl();
        if (this$kfcCoverImgUrl == null ? other$kfcCoverImgUrl != null : !this$kfcCoverImgUrl.equals(other$kfcCoverImgUrl))
            return false;
        final Object this$oilCoverImgUrl = this.getOilCoverImgUrl();
        final Object other$oilCoverImgUrl = other.getOilCoverImgUrl();
        if (this$oilCoverImgUrl == null ? other$oilCoverImgUrl != null : !this$oilCoverImgUrl.equals(other$oilCoverImgUrl))
            return false;
        final Object this$cardCoverImgUrl = this.getCardCoverImgUrl();
        final Object other$cardCoverImgUrl = other.getCardCoverImgUrl();
        if (this$cardCoverImgUrl == null ? other$cardCoverImgUrl != null : !this$cardCoverImgUrl.equals(other$cardCoverImgUrl))
            return false;
        final Object this$vipIconUrl = this.getVipIconUrl();
        final Object other$vipIconUrl = other.getVipIconUrl();
        if (this$vipIconUrl == null ? other$vipIconUrl != null : !this$vipIconUrl.equals(other$vipIconUrl))
            return false;
        final Object this$vipImgUrl = this.getVipImgUrl();
        final Object other$vipImgUrl = other.getVipImgUrl();
        if (this$vipImgUrl == null ? other$vipImgUrl != null : !this$vipImgUrl.equals(other$vipImgUrl)) return false;
        final Object this$platFromIconUrl = this.getPlatFromIconUrl();
        final Object other$platFromIconUrl = other.getPlatFromIconUrl();
        if (this$platFromIconUrl == null ? other$platFromIconUrl != null : !this$platFromIconUrl.equals(other$platFromIconUrl))
            return false;
        final Object this$platFromImgUrl = this.getPlatFromImgUrl();
        final Object other$platFromImgUrl = other.getPlatFromImgUrl();
        if (this$platFromImgUrl == null ? other$platFromImgUrl != null : !this$platFromImgUrl.equals(other$platFromImgUrl))
            return false;
        final Object this$apiSignKey = this.getApiSignKey();
        final Object other$apiSignKey = other.getApiSignKey();
        if (this$apiSignKey == null ? other$apiSignKey != null : !this$apiSignKey.equals(other$apiSignKey))
            return false;
        final Object this$channelPath = this.getChannelPath();
        final Object other$channelPath = other.getChannelPath();
        if (this$channelPath == null ? other$channelPath != null : !this$channelPath.equals(other$channelPath))
            return false;
        final Object this$locationCode = this.getLocationCode();
        final Object other$locationCode = other.getLocationCode();
        if (this$locationCode == null ? other$locationCode != null : !this$locationCode.equals(other$locationCode))
            return false;
        final Object this$locationName = this.getLocationName();
        final Object other$locationName = other.getLocationName();
        if (this$locationName == null ? other$locationName != null : !this$locationName.equals(other$locationName))
            return false;
        final Object this$officialAccountsFaqTalentJumpUrl = this.getOfficialAccountsFaqTalentJumpUrl();
        final Object other$officialAccountsFaqTalentJumpUrl = other.getOfficialAccountsFaqTalentJumpUrl();
        if (this$officialAccountsFaqTalentJumpUrl == null ? other$officialAccountsFaqTalentJumpUrl != null : !this$officialAccountsFaqTalentJumpUrl.equals(other$officialAccountsFaqTalentJumpUrl))
            return false;
        final Object this$officialAccountsFaqNoTalentJumpUrl = this.getOfficialAccountsFaqNoTalentJumpUrl();
        final Object other$officialAccountsFaqNoTalentJumpUrl = other.getOfficialAccountsFaqNoTalentJumpUrl();
        if (this$officialAccountsFaqNoTalentJumpUrl == null ? other$officialAccountsFaqNoTalentJumpUrl != null : !this$officialAccountsFaqNoTalentJumpUrl.equals(other$officialAccountsFaqNoTalentJumpUrl))
            return false;
        final Object this$noviceGuideUrlNoTalentJumpUrl = this.getNoviceGuideUrlNoTalentJumpUrl();
        final Object other$noviceGuideUrlNoTalentJumpUrl = other.getNoviceGuideUrlNoTalentJumpUrl();
        if (this$noviceGuideUrlNoTalentJumpUrl == null ? other$noviceGuideUrlNoTalentJumpUrl != null : !this$noviceGuideUrlNoTalentJumpUrl.equals(other$noviceGuideUrlNoTalentJumpUrl))
            return false;
        final Object this$noviceGuideUrlTalentJumpUrl = this.getNoviceGuideUrlTalentJumpUrl();
        final Object other$noviceGuideUrlTalentJumpUrl = other.getNoviceGuideUrlTalentJumpUrl();
        if (this$noviceGuideUrlTalentJumpUrl == null ? other$noviceGuideUrlTalentJumpUrl != null : !this$noviceGuideUrlTalentJumpUrl.equals(other$noviceGuideUrlTalentJumpUrl))
            return false;
        final Object this$openingVipJumpUrl = this.getOpeningVipJumpUrl();
        final Object other$openingVipJumpUrl = other.getOpeningVipJumpUrl();
        if (this$openingVipJumpUrl == null ? other$openingVipJumpUrl != null : !this$openingVipJumpUrl.equals(other$openingVipJumpUrl))
            return false;
        // This line is reached only after every property pair has passed its check. The first
        // mismatch returns false and skips the remaining reads.
        return true;
    }

    /**
     * The method is protected so subclasses can narrow it. The base version accepts any
     * CommonProperties instance, including subclasses.
     */
    protected boolean canEqual(Object other) {
        return other instanceof CommonProperties;
    }

    @Override
    public int hashCode() {
        // The accumulator multiplies by the prime 59 before adding each property's hash. Field
        // order therefore matters: swapping two values between properties changes the result.
        final int PRIME = 59;
        // The running value starts at 1, so even an instance whose properties are all null hashes
        // to a fixed non-zero sequence of 43 contributions.
        int result = 1;
        final Object $appIconUrl = this.getAppIconUrl();
        // A null property contributes 43 in place of a hash. Example: appIconUrl null gives
        // 1*59+43 = 102 as the running value before appName is added.
        result = result * PRIME + ($appIconUrl == null ? 43 : $appIconUrl.hashCode());
        final Object $appName = this.getAppName();
        // The int arithmetic wraps silently on overflow, which is expected here. The result only
        // needs to be consistent with equals, not to avoid overflow.
        result = result * PRIME + ($appName == null ? 43 : $appName.hashCode());
        final Object $linkPath = this.getLinkPath();
        result = result * PRIME + ($linkPath == null ? 43 : $linkPath.hashCode());
        final Object $chuanglanAppIdDes = this.getChuanglanAppIdDes();
        // The map hashes come from Map.hashCode, which depends on entries only, matching the
        // entry-based comparison in equals.
        result = result * PRIME + ($chuanglanAppIdDes == null ? 43 : $chuanglanAppIdDes.hashCode());
        final Object $chuanglanAppId = this.getChuanglanAppId();
        result = result * PRIME + ($chuanglanAppId == null ? 43 : $chuanglanAppId.hashCode());
        final Object $chuanglanPrivateKey = this.getChuanglanPrivateKey();
        result = result * PRIME + ($chuanglanPrivateKey == null ? 43 : $chuanglanPrivateKey.hashCode());
        final Object $chuanglanMockPhone = this.getChuanglanMockPhone();
        result = result * PRIME + ($chuanglanMockPhone == null ? 43 : $chuanglanMockPhone.hashCode());
        final Object $eleIconUrl = this.getEleIconUrl();
        result = result * PRIME + ($eleIconUrl == null ? 43 : $eleIconUrl.hashCode());
        final Object $kfcIconUrl = this.getKfcIconUrl();
        result = result * PRIME + ($kfcIconUrl == null ? 43 : $kfcIconUrl.hashCode());
        final Object $meituanIconUrl = this.getMeituanIconUrl();
        result = result * PRIME + ($meituanIconUrl == null ? 43 : $meituanIconUrl.hashCode());
        final Object $cardIconUrl = this.getCardIconUrl();
        result = result * PRIME + ($cardIconUrl == null ? 43 : $cardIconUrl.hashCode());
        final Object $tbIconUrl = this.getTbIconUrl();
        result = result * PRIME + ($tbIconUrl == null ? 43 : $tbIconUrl.hashCode());
        final Object $groupIconUrl = this.getGroupIconUrl();
        result = result * PRIME + ($groupIconUrl == null ? 43 : $groupIconUrl.hashCode());
        final Object $oilIconUrl = this.getOilIconUrl();
        result = result * PRIME + ($oilIconUrl == null ? 43 : $oilIconUrl.hashCode());
        final Object $eleCoverImgUrl = this.getEleCoverImgUrl();
        result = result * PRIME + ($eleCoverImgUrl == null ? 43 : $eleCoverImgUrl.hashCode());
        final Object $meiTuanCoverImgUrl = this.getMeiTuanCoverImgUrl();
        result = result * PRIME + ($meiTuanCoverImgUrl == null ? 43 : $meiTuanCoverImgUrl.hashCode());
        final Object $kfcCoverImgUrl = this.getKfcCoverImgUrl();
        result = result * PRIME + ($kfcCoverImgUrl == null ? 43 : $kfcCoverImgUrl.hashCode());
        final Object $oilCoverImgUrl = this.getOilCoverImgUrl();
        result = result * PRIME + ($oilCoverImgUrl == null ? 43 : $oilCoverImgUrl.hashCode());
        final Object $cardCoverImgUrl = this.getCardCoverImgUrl();
        result = result * PRIME + ($cardCoverImgUrl == null ? 43 : $cardCoverImgUrl.hashCode());
        final Object $vipIconUrl = this.getVipIconUrl();
        result = result * PRIME + ($vipIconUrl == null ? 43 : $vipIconUrl.hashCode());
        final Object $vipImgUrl = this.getVipImgUrl();
        result = result * PRIME + ($vipImgUrl == null ? 43 : $vipImgUrl.hashCode());
        final Object $platFromIconUrl = this.getPlatFromIconUrl();
        result = result * PRIME + ($platFromIconUrl == null ? 43 : $platFromIconUrl.hashCode());
        final Object $platFromImgUrl = this.getPlatFromImgUrl();
        result = result * PRIME + ($platFromImgUrl == null ? 43 : $platFromImgUrl.hashCode());
        final Object $apiSignKey = this.getApiSignKey();
        result = result * PRIME + ($apiSignKey == null ? 43 : $apiSignKey.hashCode());
        final Object $channelPath = this.getChannelPath();
        result = result * PRIME + ($channelPath == null ? 43 : $channelPath.hashCode());
        final Object $locationCode = this.getLocationCode();
        result = result * PRIME + ($locationCode == null ? 43 : $locationCode.hashCode());
        final Object $locationName = this.getLocationName();
        result = result * PRIME + ($locationName == null ? 43 : $locationName.hashCode());
        final Object $officialAccountsFaqTalentJumpUrl = this.getOfficialAccountsFaqTalentJumpUrl();
        result = result * PRIME + ($officialAccountsFaqTalentJumpUrl == null ? 43 : $officialAccountsFaqTalentJumpUrl.hashCode());
        final Object $officialAccountsFaqNoTalentJumpUrl = this.getOfficialAccountsFaqNoTalentJumpUrl();
        result = result * PRIME + ($officialAccountsFaqNoTalentJumpUrl == null ? 43 : $officialAccountsFaqNoTalentJumpUrl.hashCode());
        final Object $noviceGuideUrlNoTalentJumpUrl = this.getNoviceGuideUrlNoTalentJumpUrl();
        result = result * PRIME + ($noviceGuideUrlNoTalentJumpUrl == null ? 43 : $noviceGuideUrlNoTalentJumpUrl.hashCode());
        final Object $noviceGuideUrlTalentJumpUrl = this.getNoviceGuideUrlTalentJumpUrl();
        result = result * PRIME + ($noviceGuideUrlTalentJumpUrl == null ? 43 : $noviceGuideUrlTalentJumpUrl.hashCode());
        final Object $openingVipJumpUrl = this.getOpeningVipJumpUrl();
        result = result * PRIME + ($openingVipJumpUrl == null ? 43 : $openingVipJumpUrl.hashCode());
        // The result is built from the same 32 getters that equals compares, so instances that are
        // equal always produce the same hash.
        return result;
    }

    @Override
    public String toString() {
        // The string lists every property in declaration order as name=value pairs, with null
        // values printed as "null" and maps printed through their own toString.
        return "CommonProperties(appIconUrl=" + this.getAppIconUrl() + ", appName=" + this.getAppName() + ", linkPath=" + this.getLinkPath() + ", chuanglanAppIdDes=" + this.getChuanglanAppIdDes() + ", chuanglanAppId=" + this.getChuanglanAppId() + ", chuanglanPrivateKey=" + this.getChuanglanPrivateKey() + ", chuanglanMockPhone=" + this.getChuanglanMockPhone() + ", eleIconUrl=" + this.getEleIconUrl() + ", kfcIconUrl=" + this.getKfcIconUrl() + ", meituanIconUrl=" + this.getMeituanIconUrl() + ", cardIconUrl=" + this.getCardIconUrl() + ", tbIconUrl=" + this.getTbIconUrl() + ", groupIconUrl=" + this.getGroupIconUrl() + ", oilIconUrl=" + this.getOilIconUrl() + ", eleCoverImgUrl=" + this.getEleCoverImgUrl() + ", meiTuanCoverImgUrl=" + this.getMeiTuanCoverImgUrl() + ", kfcCoverImgUrl=" + this.getKfcCoverImgUrl() + ", oilCoverImgUrl=" + this.getOilCoverImgUrl() + ", cardCoverImgUrl=" + this.getCardCoverImgUrl() + ", vipIconUrl=" + this.getVipIconUrl() + ", vipImgUrl=" + this.getVipImgUrl() + ", platFromIconUrl=" + this.getPlatFromIconUrl() + ", platFromImgUrl=" + this.getPlatFromImgUrl() + ", apiSignKey=" + this.getApiSignKey() + ", channelPath=" + this.getChannelPath() + ", locationCode=" + this.getLocationCode() + ", locationName=" + this.getLocationName() + ", officialAccountsFaqTalentJumpUrl=" + this.getOfficialAccountsFaqTalentJumpUrl() + ", officialAccountsFaqNoTalentJumpUrl=" + this.getOfficialAccountsFaqNoTalentJumpUrl() + ", noviceGuideUrlNoTalentJumpUrl=" + this.getNoviceGuideUrlNoTalentJumpUrl() + ", noviceGuideUrlTalentJumpUrl=" + this.getNoviceGuideUrlTalentJumpUrl() + ", openingVipJumpUrl=" + this.getOpeningVipJumpUrl() + ")";
    }
}
