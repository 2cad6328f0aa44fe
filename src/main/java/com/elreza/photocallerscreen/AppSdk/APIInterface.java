/*
 * Retrofit interface with one GET call whose query parameters are fixed in the path; the response
 * body is parsed into SdkMainModel.
 */
package com.elreza.photocallerscreen.AppSdk;

import retrofit2.Call;
import retrofit2.http.GET;

public interface APIInterface {
    @GET("prelax_sdk/Web-services/Displayrecord.php" + "?PackageName=com.elreza.photocallerscreen&&DAId=166")

    Call<SdkMainModel> doGetListResources();

}
