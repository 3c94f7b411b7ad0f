/*
 * Collects feedback text, a name and an email address and posts them through a Retrofit form API.
 * The submit button runs validateInput, which calls sendFeedback only when all three trimmed
 * fields are non-empty. sendFeedback builds a client and enqueues the asynchronous submission.
 * Either callback finishes the activity and shows a toast.
 */
package com.sydetor.relaxingsound.view.activities;

import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.sydetor.relaxingsound.R;
import com.sydetor.relaxingsound.view.service.GoogleFormApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class FeedbackActivity extends AppCompatActivity {

    /**
     * The three inputs are bound in onCreate and read by both validateInput and sendFeedback, so
     * they must be set before the submit listener can fire.
     */
    private EditText feedbackInput;
    private EditText nameInput;
    private EditText emailInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsing);
        collapsingToolbarLayout.setTitle(getString(R.string.your_feedback));
        setSupportActionBar((Toolbar)findViewById(R.id.toolbar));

        feedbackInput = findViewById(R.id.feedback_input);
        nameInput = findViewById(R.id.name_input);
        emailInput = findViewById(R.id.email_input);

        findViewById(R.id.submit_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateInput();
            }
        });


    }


    private void validateInput(){
        // Each field is trimmed before the length check, so text made only of spaces counts as
        // empty. When any one field is empty, all three fields get an error marker, not only the
        // empty ones.
        if (feedbackInput.getText().toString().trim().length()==0
                || nameInput.getText().toString().trim().length()==0
                || emailInput.getText().toString().trim().length()==0){
            feedbackInput.setError(getString(R.string.feedback_input_hint));
            nameInput.setError(getString(R.string.valid_name));
            emailInput.setError(getString(R.string.valid_email));
            // show error;
            Toast.makeText(this,getString(R.string.fill_field),Toast.LENGTH_LONG).show();
        }else {
            // Reached only with all three fields filled, but the untrimmed text is what gets sent.
            sendFeedback();
        }
    }


    private void sendFeedback(){

        // A new client is built on every submit, with the base URL that GoogleFormApi's requests
        // resolve against.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://docs.google.com/forms/d/e/")
                .build();

        GoogleFormApi googleFormApi = retrofit.create(GoogleFormApi.class);
        // The arguments go in feedback, name, email order to match submitForm's parameters.
        // enqueue runs the request in the background and delivers the callbacks back on the main
        // thread.
        googleFormApi.submitForm(feedbackInput.getText().toString(),nameInput.getText().toString(),emailInput.getText().toString())
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        // Retrofit calls onResponse for HTTP error codes too, so an error status
                        // shows the same error as a network failure.
                        FeedbackActivity.this.finish();
                        Toast.makeText(FeedbackActivity.this,response.isSuccessful() ? getString(R.string.feedback_submitted) : "There was an error!",Toast.LENGTH_LONG).show();
                        // reset data
                        feedbackInput.setText("");
                        // finish() only schedules teardown, so the views still exist here and can
                        // be cleared.
                        nameInput.setText("");
                        emailInput.setText("");

                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        // A network or conversion failure also closes the screen, and what the
                        // user typed is not kept.
                        FeedbackActivity.this.finish();
                        Toast.makeText(FeedbackActivity.this,"There was an error!",Toast.LENGTH_LONG).show();


                    }
                });

    }



}
