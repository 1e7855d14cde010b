/*
 * Builds a Retrofit client for one form-encoded POST of six feedback fields to the path "feedback"
 * under a base URL read from the system property, or a localhost default when the property is
 * unset. Each getService call builds a new Retrofit instance, so a property set between calls
 * takes effect on the next call.
 */
package com.ralroza.feedback;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Client of the feedback server, whose address is the system property feedback.url.
 */
public final class FeedbackClient {

    public interface FeedbackService {
        @FormUrlEncoded
        @POST("feedback")
        Call<ResponseBody> sendFeedback(@Field("name") String name,
                                        @Field("email") String email,
                                        @Field("device") String device,
                                        @Field("app_label") String appLabel,
                                        @Field("package_name") String packageName,
                                        @Field("feedback") String feedback);
    }

    public static FeedbackService getService() {
        // Retrofit rejects a base URL that does not end in "/", so the property value needs the
        // trailing slash too; ResponseBody needs no converter factory.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("feedback.url", "http://localhost:8080/"))
                .build()
                .create(FeedbackService.class);
    }
}
