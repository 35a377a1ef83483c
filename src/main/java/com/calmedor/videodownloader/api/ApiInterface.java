/*
 * Retrofit service whose methods return unexecuted Call objects that callers must execute or
 * enqueue. Paths are resolved against the base URL the Retrofit instance was built with.
 */
package com.calmedor.videodownloader.api;

import com.calmedor.videodownloader.model.GraphqlResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ApiInterface {

    /**
     * Sends the given string as the request's cookie header.
     */
    @GET("?__a=1")
    Call<GraphqlResponse> getAllData(@Header("cookie") String cookie);

    @FormUrlEncoded
    @POST("api/feedback/")
    Call<Object> reportUrl(@Field("application_id") String application_id, @Field("type") String type,
            @Field("url") String url, @Field("timestamp") Long timestamp, @Field("checksum") String checksum);
}
