/*
 * Retrofit interface that posts a subject, a message and a button label as form-url-encoded fields
 * to a form's formResponse path; the Void result means the response body is ignored.
 */
package com.sydetor.relaxingsound.view.service;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GoogleFormApi {

    @FormUrlEncoded
    @POST("YOUR_FORM_ID/formResponse")
    Call<Void> submitForm(
            @Field("entry.302435211") String subject,
            @Field("entry.550505199") String message,
            @Field("entry.264646940") String btnOptionLabel
    );
}
