/*
 * Plain mutable holder for one listed app's name, thumbnail URL, banner URL and package name.
 * ExitAdapter reads the name, thumbnail and package name to draw each tile and open its store
 * page.
 */
package com.elreza.photocallerscreen.AppSdk;

public class AppModel {

    private String Appname,thumbnailUrl,bannerurl,PackageName;

    public AppModel() {
    }

    /**
     * The argument order is name, thumbnail, package, banner, which differs from the field order,
     * so swapping the last two arguments stores a URL as the package name.
     */
    public AppModel(String appname, String thumbnailUrl, String packageName,String bannerurl) {
        this.Appname = appname;
        this.thumbnailUrl = thumbnailUrl;
        this.PackageName=packageName;
        this.bannerurl=bannerurl;
    }

    public String getAppname() {
        return Appname;
    }

    public void setAppname(String Appname) {
        this.Appname = Appname;
    }

    public String getBannerurl() {
        return bannerurl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setBannerurl(String bannerurl) {
        this.bannerurl = bannerurl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }
}
