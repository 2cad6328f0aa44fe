/*
 * Plain bean for one app entry, filled and read through its setters and getters. Unlike
 * AccountwiseApp and AllHotlink, it has no Gson annotations, and it adds CatArrayName.
 */
package com.elreza.photocallerscreen.AppSdk;

public class AllHotAppDataBens {
    /**
     * Fields are package-private, so classes in the same package can set them directly without the
     * setters. Each field starts as null.
     */
    String AId;
    String AppName;
    String PackageName;
    String DAId;
    String Downloads;
    String Views;
    String PromoBanner;

    String Logo;
    String ShortDiscription;
    String Icon;
    String TId;
    /**
     * The only field here that AccountwiseApp and AllHotlink do not have.
     */
    String CatArrayName;
    String PrimaryLogos;
    /**
     * Stored and returned as given; no check is made that it is non-empty.
     */
    String ssbanner;

    public String getSsbanner() {
        return ssbanner;
    }

    public void setSsbanner(String ssbanner) {
        this.ssbanner = ssbanner;
    }

    public String getPrimaryLogos() {
        return PrimaryLogos;
    }

    public void setPrimaryLogos(String primaryLogos) {
        // The parameter is lowerCamel while the field is capitalised, so the assignment needs no
        // "this." to resolve the name.
        PrimaryLogos = primaryLogos;
    }

    public String getTId() {
        return TId;
    }

    public void setTId(String tId) {
        TId = tId;
    }

    public String getCatArrayName() {
        return CatArrayName;
    }

    public void setCatArrayName(String catArrayName) {
        CatArrayName = catArrayName;
    }

    public String getAId() {
        // Getters return whatever the setter last stored, or null if it was never set.
        return AId;
    }

    public void setAId(String aId) {
        AId = aId;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    public String getDAId() {
        return DAId;
    }

    public void setDAId(String dAId) {
        DAId = dAId;
    }

    public String getDownloads() {
        return Downloads;
    }

    public void setDownloads(String downloads) {
        Downloads = downloads;
    }

    public String getViews() {
        return Views;
    }

    public void setViews(String views) {
        Views = views;
    }

    public String getPromoBanner() {
        return PromoBanner;
    }

    public void setPromoBanner(String promoBanner) {
        PromoBanner = promoBanner;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String logo) {
        Logo = logo;
    }

    public String getShortDiscription() {
        return ShortDiscription;
    }

    public void setShortDiscription(String shortDiscription) {
        ShortDiscription = shortDiscription;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }
}
