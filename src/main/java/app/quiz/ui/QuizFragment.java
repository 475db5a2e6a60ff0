/*
 * Shows the question at index AppState.count of the shared AppState.items list, loops a timer
 * sound and runs a countdown sized by the question's duration, then posts the picked option to the
 * contest submit-answer endpoint. The server's reply names the correct option, which one of four
 * static showOption...Result methods paints on the cards before it posts a delayed task.
 * showNextQuestion raises AppState.count and swaps in the fragment it is given, or opens a result
 * activity after the last question. onResume registers a connectivity receiver that onStop
 * unregisters. onStop also sets pauseState, so the next onResume ends the quiz, as does a
 * connection coming back after a loss.
 */
package app.quiz.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import c.b.c.w.JsonObjectRequest;
import com.app.common.network.MyApplication;
import com.app.speedo7.R;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.ChallengeQuizResultActivity;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.MegaResultActivity;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.QuizResultActivity;
import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONException;
import org.json.JSONObject;

import soup.neumorphism.NeumorphCardView;

import app.util.AppConstants;
import app.util.PrefsHelper;
import app.util.ProgressHelper;
import app.cache.AppState;
import app.model2.Question;
import app.util.AppUtils;
import app.util.NetworkUtils;

/**
 * Acts as its own click listener, so taps on the four option cards and the back button all arrive
 * in onClick.
 */
public class QuizFragment extends Fragment implements View.OnClickListener {
    /**
     * Set from getActivity() in onCreateView and null before it. Receiver registration, media
     * players, toasts and intents all use it.
     */
    public Context context;
    /**
     * Shared preferences helper; submitAnswer reads user_token and play_id from it, and
     * openResultScreen reads play_id.
     */
    public PrefsHelper preferences = PrefsHelper.instance;
    public TextView questionText, questionCountText, quizNameText;
    public View rootView;
    public CardView questionCard;
    public RelativeLayout optionLayout1, optionLayout2, optionLayout3, optionLayout4;
    public ImageView questionImage, backButton, option1Icon, option2Icon, option3Icon, option4Icon;
    public NeumorphCardView option1Card, option2Card, option3Card, option4Card;
    /**
     * selectedAnswer starts empty and is set to "1" through "4" in onClick just before
     * submitAnswer sends it as the "answer" field.
     */
    public String questionId, selectedAnswer = "";
    /**
     * Begun in onCreateView with fade animations already set, so showNextQuestion only has to add
     * the replace and commit it.
     */
    public FragmentTransaction fragmentTransaction;
    public Question currentQuestion;
    public ProgressBar progressBar;
    /**
     * Created for each view in onCreateView and cancelled when an option is picked, when
     * connectivity is lost, or in onStop.
     */
    public CountDownTimer countDownTimer;
    /**
     * Looping timer sound. Answers, connectivity changes, the back button and onStop stop it, and
     * onDestroyView releases it.
     */
    public MediaPlayer timerPlayer;
    public Intent resultIntent;
    public LinearLayout quizLayout;
    /**
     * Becomes false when a no-connectivity broadcast arrives. A later connected broadcast that
     * finds it false ends the quiz.
     */
    public Boolean isConnected = true;
    /**
     * 0 from onCreateView and 1 after onStop; onResume reads it to decide whether the quiz ends.
     */
    public int pauseState;
    /**
     * Start value given to the progress bar in onCreateView.
     */
    public int progress = 0;
    public FragmentManager fragmentManager;
    public Fragment blankFragment;
    /**
     * Starts at construction time, so a tap within 300 ms of the fragment being created is also
     * ignored, e.g. created at t and tapped at t+200 ms.
     */
    public long lastClickTime = System.currentTimeMillis();
    public TextView option1Text, option2Text, option3Text, option4Text, questionLabel;
    /**
     * Holds the most recent right or wrong sound player, created by playRightSound or
     * playWrongSound; onDestroyView releases it when it is not null.
     */
    public MediaPlayer feedbackPlayer;
    public FirebaseAnalytics analytics;

    /**
     * Public no-argument constructor, which the framework uses when it re-creates the fragment;
     * onCreateView also uses it to build blankFragment.
     */
    public QuizFragment() {
    }

    /**
     * Holds the fragment whose next question DelayedRefreshTask shows.
     */
    public static class TimerOwner {
        public final QuizFragment fragment;

        public TimerOwner(QuizFragment fragment) {
            this.fragment = fragment;
        }
    }


    /**
     * Binds the views, reads the current question from AppState, starts the timer sound and
     * countdown, and fills in the question, image and non-empty options.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.quiz_framgent_new, container, false);
        context = getActivity();
        // A new view starts with pauseState 0, so its first onResume does not end the quiz.
        pauseState = 0;

        progressBar = rootView.findViewById(R.id.progress_bar);

        questionLabel = rootView.findViewById(R.id.question_tv);
        option1Card = rootView.findViewById(R.id.option1);
        option2Card = rootView.findViewById(R.id.option2);
        option3Card = rootView.findViewById(R.id.option3);
        option4Card = rootView.findViewById(R.id.option4);

        option1Icon = rootView.findViewById(R.id.option1_iv);
        option2Icon = rootView.findViewById(R.id.option2_iv);
        option3Icon = rootView.findViewById(R.id.option3_iv);
        option4Icon = rootView.findViewById(R.id.option4_iv);

        option1Text = rootView.findViewById(R.id.option1tv);

        option2Text = rootView.findViewById(R.id.option2tv);
        option3Text = rootView.findViewById(R.id.option3tv);
        option4Text = rootView.findViewById(R.id.option4tv);
        questionCard = rootView.findViewById(R.id.question_cv);

        questionImage = rootView.findViewById(R.id.question_iv);


        backButton = rootView.findViewById(R.id.word_quiz_back);

        questionCountText = rootView.findViewById(R.id.questioncount_tv);

        quizNameText = rootView.findViewById(R.id.quizname_question);

        quizLayout = rootView.findViewById(R.id.quizllayout);

        optionLayout1 = rootView.findViewById(R.id.relative_opt_1);

        optionLayout2 = rootView.findViewById(R.id.relative_opt_2);
        optionLayout3 = rootView.findViewById(R.id.relative_opt_3);
        optionLayout4 = rootView.findViewById(R.id.relative_opt_4);
        questionText = rootView.findViewById(R.id.question_text);


        // Comes from the host activity, which is attached while onCreateView runs.
        fragmentManager = getActivity().getSupportFragmentManager();
        blankFragment = new QuizFragment();

        // All four cards share this listener; onClick tells them apart by view id.
        option1Card.setOnClickListener(this);
        option2Card.setOnClickListener(this);
        option3Card.setOnClickListener(this);
        option4Card.setOnClickListener(this);


        backButton.setOnClickListener(this);

        // Firebase Analytics
        analytics = FirebaseAnalytics.getInstance(context);

        // Initialize fragment manager to swap fragment
        fragmentTransaction = fragmentManager.beginTransaction();
        // Enter fades in and exit fades out; the two zeros mean no animation when the back stack
        // is popped.
        fragmentTransaction.setCustomAnimations(R.animator.fadein_animation, R.animator.fadeout_animation, 0, 0);

        // Initialize music for timer
        timerPlayer = MediaPlayer.create(context, R.raw.timer_new);

        quizNameText.setText(AppConstants.contestName);
        // Heading text for the question comes from AppUtils.getStoredValue with the key
        // lebel_question.
        questionText.setText(AppUtils.getStoredValue(preferences, context, "lebel_question", new StringBuilder(),  " "));

        // Log the current level
        int level = AppState.count + 1;
        // The logged level is one-based: AppState.count 0 logs LEVEL "1" under the SELECT_CONTENT
        // event.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.LEVEL, level + "");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        // One-based counter over the list size, e.g. count 2 with 10 items shows "3/10".
        questionCountText.setText((AppState.count + 1) + "/" + (AppState.items.size()));
        // Needs AppState.count to be below AppState.items.size(); otherwise get throws
        // IndexOutOfBoundsException.
        currentQuestion = AppState.items.get(AppState.count);
        questionId = currentQuestion.questionId;
        String questionName = currentQuestion.questionText;
        String option1 = currentQuestion.option1;
        String option2 = currentQuestion.option2;
        String option3 = currentQuestion.option3;
        String option4 = currentQuestion.option4;

        String imgUrl = currentQuestion.imageUrl;

        // duration must be a decimal integer string or parseInt throws NumberFormatException; "30"
        // gives 30 seconds and 30000 ms below.
        int seconds = Integer.parseInt(currentQuestion.duration);
        // Here "second" is the second value in second unit.
        int duration = seconds * 1000;
        // Swaps the player created earlier for a new one set to loop, so the sound runs until a
        // stop call halts it.
        timerPlayer.release();
        timerPlayer = MediaPlayer.create(context, R.raw.timer_new);
        timerPlayer.setLooping(true);

        timerPlayer.start();

        progressBar.setProgress(progress);
        // Cancels any earlier countdown before the field is replaced; on a fresh view the field is
        // still null and this is skipped.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // Ticks every 1000 ms over the whole duration, so a 30000 ms question gets a tick each
        // second; the fragment and the total are passed in as well.
        countDownTimer = new ProgressCountDownTimer(this, duration, 1000, duration);
        countDownTimer.start();


        // An empty imageUrl hides the image card; any other value shows the card and Glide loads
        // the URL into questionImage.
        if (imgUrl.equals("")) {
            questionCard.setVisibility(View.GONE);
        } else {
            questionCard.setVisibility(View.VISIBLE);
            Glide.with(context).load(imgUrl).into(questionImage);
        }

        questionLabel.setText(questionName);

        // Only non-empty options get their text and a VISIBLE row; an empty option leaves its row
        // as the layout set it.
        if (!option1.equals("")) {

            option1Text.setText(option1);

            optionLayout1.setVisibility(View.VISIBLE);
        }
        if (!option2.equals("")) {
            option2Text.setText(option2);

            optionLayout2.setVisibility(View.VISIBLE);
        }
        if (!option3.equals("")) {

            option3Text.setText(option3);

            optionLayout3.setVisibility(View.VISIBLE);
        }
        if (!option4.equals("")) {
            option4Text.setText(option4);

            optionLayout4.setVisibility(View.VISIBLE);
        }

        return rootView;
    }


    /**
     * Handles CONNECTIVITY_ACTION broadcasts while registered, from onResume until onStop.
     */
    public BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when there is no active network, which the next
            // check treats as not connected.
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();


            // Connected: ends the quiz only if a loss was seen first, then records the connection.
            if (activeNetwork != null && activeNetwork.getState() == NetworkInfo.State.CONNECTED) { // connected to the internet

                // Connection came back after being lost: end the quiz
                if (!isConnected) {
                    Snackbar snackbar = Snackbar
                            .make(quizLayout, R.string.NetworkAvailable, Snackbar.LENGTH_SHORT);
                    snackbar.setTextColor(getResources().getColor(R.color.colorPrimary));
                    snackbar.show();

                    timerPlayer.isPlaying();
                    timerPlayer.stop();

                    // The result screen opens 600 ms after the message is shown.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            openResultScreen();
                        }
                    }, 600);
                }

                // Set after the check, so only the first connected broadcast after a loss ends the
                // quiz; later ones fall through.
                isConnected = true;

            } else if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {

                // Reached only when the broadcast carries EXTRA_NO_CONNECTIVITY true; a
                // disconnected broadcast without that extra changes nothing.
                Snackbar snackbar = Snackbar
                        .make(quizLayout, R.string.NetworkUvailable, Snackbar.LENGTH_SHORT);
                snackbar.setTextColor(getResources().getColor(R.color.colorPrimary));
                snackbar.show();

                // Stopping the countdown and sound freezes the question, and the false flag makes
                // the next connected broadcast end the quiz.
                isConnected = false;
                countDownTimer.cancel();
                timerPlayer.isPlaying();
                timerPlayer.stop();


            }
        }
    };


    /**
     * Only logs; the receiver, countdown and sound are handled in onStop.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.e("onPause2", "onPause2");

    }

    @Override
    public void onResume() {
        super.onResume();


        // Paired with unregisterReceiver in onStop, so the receiver is registered only while the
        // fragment is between onResume and onStop.
        context.registerReceiver(connectivityReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Returning after onStop ends the quiz
        if (pauseState == 1) {
            // pauseState 1 means onStop ran since the view was made, so coming back stops the
            // sound and opens the results 600 ms later instead of going on with the question.
            timerPlayer.isPlaying();
            timerPlayer.stop();
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    openResultScreen();
                }
            }, 600);

        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregisters the receiver, cancels the countdown and stops the sound, then sets the flag
        // that makes the next onResume end the quiz.
        context.unregisterReceiver(connectivityReceiver);
        countDownTimer.cancel();
        timerPlayer.isPlaying();
        timerPlayer.stop();
        pauseState = 1;
    }

    @Override
    public void onDestroyView() {
        // Releases the players after super.onDestroyView; the countdown was already cancelled in
        // onStop.
        super.onDestroyView();
        // The players made for this view's question are let go with it.
        timerPlayer.release();
        if (feedbackPlayer != null) {
            feedbackPlayer.release();
        }
    }

    // Playing sound for right answer

    public final void playRightSound() {
        // Stops the timer sound first so the two sounds do not overlap; each call creates a new
        // feedback player in the field.
        timerPlayer.stop();
        feedbackPlayer = MediaPlayer.create(context, R.raw.right);
        feedbackPlayer.start();
    }

    // Playing sound for wrong answer
    public final void playWrongSound() {
        // Same order as playRightSound, but plays the wrong-answer sound.
        timerPlayer.stop();
        feedbackPlayer = MediaPlayer.create(context, R.raw.wrong_1);
        feedbackPlayer.start();
    }


    /**
     * Advances only while a question is left: with 5 items, count 0 to 3 moves to the next index
     * and count 4 opens the results. The caller supplies the fragment that shows the next
     * question.
     */
    public void showNextQuestion(Fragment fragment) {
        timerPlayer.stop();

        if (AppState.count < AppState.items.size() - 1) {
            AppState.count++;


            FragmentTransaction ft = fragmentTransaction;
            // Uses the transaction begun in onCreateView and replaces whatever is in
            // blank_fragment_container under the tag QuizSecondFragment.
            ft.replace(R.id.blank_fragment_container, fragment, "QuizSecondFragment");
            ft.commit();
        } else {
            timerPlayer.isPlaying();
            timerPlayer.stop();

            openResultScreen();
        }
    }

    public final void openResultScreen() {

        // AppState.contestType must not be null. "category" passes the stored play_id. "challenge" and
        // every other value pass AppConstants.contestId. Finishing the activity keeps Back from
        // returning to the quiz.
        if (AppState.contestType.equals("category")) {

            resultIntent = new Intent(context, QuizResultActivity.class);
            resultIntent.putExtra("id", preferences.getPref(context, "play_id"));
            startActivity(resultIntent);
            getActivity().finish();
        } else {

            if (AppState.contestType.equals("challenge")) {
                resultIntent = new Intent(context, ChallengeQuizResultActivity.class);
                resultIntent.putExtra("id", AppConstants.contestId);
                startActivity(resultIntent);
                getActivity().finish();
            } else {
                // Any contestType other than category and challenge, including one not known here,
                // opens MegaResultActivity.
                resultIntent = new Intent(context, MegaResultActivity.class);
                resultIntent.putExtra("id", AppConstants.contestId);
                startActivity(resultIntent);
                getActivity().finish();
            }

        }
    }

    /**
     * Checks the network before the debounce, so an offline tap shows a toast and leaves
     * lastClickTime unchanged.
     */
    @Override
    public void onClick(View v) {


        if (NetworkUtils.isNetworkAvailable(context)) {
            // Ignore clicks that follow each other within 300 ms
            long now = System.currentTimeMillis();
            // E.g. lastClickTime 1000 and a tap at 1250 gives 250 < 300 and is dropped; a tap at
            // 1300 is taken and becomes the new lastClickTime.
            if (now - lastClickTime < 300) {
                return;
            }
            lastClickTime = now;
            switch (v.getId()) {
                // Back ends the quiz at once, stopping the sound and opening the result screen and
                // skipping any remaining questions.
                case R.id.word_quiz_back:
                    timerPlayer.isPlaying();
                    timerPlayer.stop();
                    openResultScreen();
                    break;


                case R.id.option1:

                    // Locks all four cards so one question gets one answer, marks the picked card
                    // with the yellow color resource while the request runs, and cancels the
                    // countdown before the request is sent.
                    option1Card.setClickable(false);
                    option2Card.setClickable(false);
                    option3Card.setClickable(false);
                    option4Card.setClickable(false);
                    AppUtils.setCardColor(this, R.color.yellow, option1Card);
                    selectedAnswer = "1";
                    countDownTimer.cancel();

                    // The option number passed here later chooses which showOption...Result method
                    // paints the reply.
                    submitAnswer(1);
                    break;

                case R.id.option2:
                    option1Card.setClickable(false);
                    option2Card.setClickable(false);
                    option3Card.setClickable(false);
                    option4Card.setClickable(false);
                    AppUtils.setCardColor(this, R.color.yellow, option2Card);
                    selectedAnswer = "2";
                    countDownTimer.cancel();

                    submitAnswer(2);
                    break;


                case R.id.option3:
                    option1Card.setClickable(false);
                    option2Card.setClickable(false);
                    option3Card.setClickable(false);
                    option4Card.setClickable(false);
                    AppUtils.setCardColor(this, R.color.yellow, option3Card);
                    selectedAnswer = "3";
                    countDownTimer.cancel();

                    submitAnswer(3);
                    break;


                case R.id.option4:
                    option1Card.setClickable(false);
                    option2Card.setClickable(false);
                    option3Card.setClickable(false);
                    option4Card.setClickable(false);
                    AppUtils.setCardColor(this, R.color.yellow, option4Card);
                    selectedAnswer = "4";
                    countDownTimer.cancel();

                    submitAnswer(4);
                    break;

            }
        } else {
            Toast.makeText(context, "No internet connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the answer body and queues a POST. The reply is handled on the main thread, where
     * Volley delivers its callbacks.
     */
    public final void submitAnswer(int option) {
        JSONObject jsonBody = new JSONObject();
        try {
            // Each value is prefixed with "", so a missing preference or id goes out as the text
            // "null" rather than a JSON null.
            jsonBody.put("api_token", "" + preferences.getPref(context, "user_token"));
            jsonBody.put("question", "" + questionId);
            jsonBody.put("play", "" + preferences.getPref(context, "play_id"));
            jsonBody.put("answer", "" + selectedAnswer);
            jsonBody.put("contest", "" + AppConstants.contestId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posts the JSON body to BASE_URL plus the submit-answer path.
        Request<JSONObject> request = new JsonObjectRequest(Request.Method.POST,
                AppConstants.BASE_URL + "api/contest/questions/submitanswer", jsonBody, new Response.Listener<JSONObject>() {


            @Override
            public void onResponse(JSONObject response) {
                JSONObject jsonObject = response;
                String msg, str_status, correctAnswer = "";


                // Dismissed on every successful HTTP reply, before the body is parsed.
                ProgressHelper.dismiss();
                try {
                    // getString coerces a JSON boolean, so both "true" and true count as success.
                    str_status = jsonObject.getString("status");
                    if (str_status.equals("true")) {
                        // A null or absent correctAnswer leaves it "", which matches no case in
                        // the result methods, so no card is painted but the 1000 ms task is still
                        // posted.
                        if (!jsonObject.isNull("correctAnswer")) {
                            correctAnswer = jsonObject.getString("correctAnswer");

                        }


                        // Each method marks the card of the option that was picked.
                        if (option == 1) {
                            QuizFragment.showOptionOneResult(QuizFragment.this, correctAnswer);

                        }
                        if (option == 2) {
                            QuizFragment.showOptionTwoResult(QuizFragment.this, correctAnswer);
                        }

                        if (option == 3) {
                            QuizFragment.showOptionThreeResult(QuizFragment.this, correctAnswer);
                        }
                        if (option == 4) {
                            QuizFragment.showOptionFourResult(QuizFragment.this, correctAnswer);
                        }

                    } else {
                        // In this branch correctAnswer is still "", so a refusal without msg shows
                        // an empty toast.
                        if (!jsonObject.isNull("msg")) {
                            msg = jsonObject.getString("msg");
                        } else {
                            msg = correctAnswer;
                        }

                        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                        // The next step is posted 1000 ms after the toast.
                        new Handler().postDelayed(new AnswerErrorRunnable(QuizFragment.this), 1000);
                    }
                } catch (JSONException e) {
                    // A reply without a status key ends up here, so nothing is painted and nothing
                    // is posted.
                    e.printStackTrace();
                }

            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // As for a refused answer: tell the user, then show the next question 1000 ms
                // later. An answer the timer gave up (option 0) has moved on already.
                AppUtils.logError(error, AppUtils.newBuilder("Error: "), "QuizFragment");
                if (option != 0) {
                    Toast.makeText(context, R.string.NetworkUvailable, Toast.LENGTH_LONG).show();
                    new Handler().postDelayed(new AnswerErrorRunnable(QuizFragment.this), 1000);
                }
            }


        });
        // 2500 ms timeout with one retry and a backoff of 1.0: Volley grows the timeout by timeout
        // × backoff, so the retry waits 5000 ms, about 7500 ms in all before onErrorResponse.
        int socketTimeout = 2500;
        RetryPolicy retryPolicy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        request.setRetryPolicy(retryPolicy);
        // Queued on the app-wide request queue held by MyApplication.
        MyApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Option 3 was picked. The correct card gets green_new, and a wrong pick turns card 3 red and
     * sets its icon to red_ractangle_s. The other cards go back to the plain option background,
     * and the matching right or wrong sound plays.
     */
    public static void showOptionThreeResult(QuizFragment quizFragment, String correctAnswer) {

        switch (correctAnswer) {
            case "1":
                AppUtils.setCardColor(quizFragment,R.color.green_new, quizFragment.option1Card);
                quizFragment.option2Card.setBackgroundResource(R.drawable.quiz_option_backgruand);
                AppUtils.setCardColor(quizFragment,R.color.red, quizFragment.option3Card);
                quizFragment.option4Card.setBackgroundResource(R.drawable.quiz_option_backgruand);
                quizFragment.option3Icon.setImageResource(R.drawable.red_ractangle_s);
                quizFragment.playWrongSound();
                break;
            case "2":
                quizFragment.option1Card.setBackgroundResource(R.drawable.quiz_option_backgruand);
                AppUtils.setCardColor(quizFragment,R.color.green_new, quizFragment.option2Card);
                AppUtils.setCardColor(quizFragment,R.color.red, quizFragment.option3Card);
                quizFragment.option4Card.setBackgroundResource(R.drawable.quiz_option_backgruand);
                quizFragment.option3Icon.setImageResource(R.drawable.red_ractangle_s);
                quizFragment.playWrongSound();

                break;

            case "3":
                quizFragment.option1Card.setBackgroundResource(R.drawable.quiz_option_backgruand);
                quizFragment.option2Card.setBackgroundResource(R.drawable.quiz_option_backgruand);
                AppUtils.setCardColor(quizFragment,R.color.green_new, quizFragment.option3Card);
                quizFragment.option4Card.setBackgroundResource(R.drawable.quiz_option_backgruand);
                quizFragment.playRightSound();
                break;
            case "4":

                quizFragment.option1Card.setBackgroundResource(R.drawable.quiz_option_backgruand);
                quizFragment.option2Card.setBackgroundResource(R.drawable.quiz_option_backgruand);
                AppUtils.setCardColor(quizFragment,R.color.red, quizFragment.option3Card);
                AppUtils.setCardColor(quizFragment,R.color.green_new, quizFragment.option4Card);
                quizFragment.option3Icon.setImageResource(R.drawable.red_ractangle_s);

                quizFragment.playWrongSound();
                break;

        }
        // Posted 1000 ms later even when correctAnswer matched no case.
        new Handler().postDelayed(new ContestTickTask(quizFragment), 1000);
    }

    /**
     * Option 4 was picked; colours, icon and sound follow the same pattern as the option 3 method.
     */
    public static void showOptionFourResult(QuizFragment quizFragment, String correctAnswer) {

        switch (correctAnswer) {
            case "1":
                AppUtils.setCardColor(quizFragment,R.color.green_new, quizFragment.option1Card);
                quizFragment.option2Card.setBackgroundResource(R.drawable.quiz_option_backgruand);
                quizFragment.option3Card.setBackgroundResource(R.drawable.quiz_option_backgruand);
                AppUtils.setCardColor(quizFragment,R.color.red, quizFragment.option4Card);
                quizFragment.option4Icon.setImageResource(R.drawable.red_ractangle_s);
                quizFragment.playWrongSound();
                break;
            case "2":
                quizFragment.option1Card.setBackgroundResource(R.drawable.quiz_option_backgruand);
                AppUtils.setCardColor(quizFragment,R.color.green_new, quizFragment.option2Card);
                quizFragment.option3Card.setBackgroundResource(R.drawable.quiz_option_backgruand);
                AppUtils.setCardColor(quizFragment,R.color.red, quizFragment.option4Card);
                quizFragment.option4Icon.setImageResource(R.drawable.red_ractangle_s);
                quizFragment.playWrongSound();

                break;

            case "3":
                quizFragment.option1Card.setBackgroundResource(R.drawable.quiz_option_backgruand);
                quizFragment.option2Card.setBackgroundResource(R.drawable.quiz_option_backgruand);
                AppUtils.setCardColor(quizFragment,R.color.green_new, quizFragment.option3Card);
                AppUtils.setCardColor(quizFragment,R.color.red, quizFragment.option4Card);
                quizFragment.option4Icon.setImageResource(R.drawable.red_ractangle_s);
                quizFragment.playWrongSound();

                break;
            case "4":

                quizFragment.option1Card.setBackgroundResource(R.drawable.quiz_option_backgruand);
                quizFragment.option2Card.setBackgroundResource(R.drawable.quiz_option_backgruand);
                quizFragment.option3Card.setBackgroundResource(R.drawable.quiz_option_backgruand);
                // When the right pick is option 4, its card gets a green_new stroke via
                // setStrokeColor instead of the setCardColor call used in the other cases.
                quizFragment.option4Card.setStrokeColor(ColorStateList.valueOf(quizFragment.getResources().getColor(R.color.green_new)));
                quizFragment.playRightSound();
                break;

        }
        // Posted 1000 ms later whatever correctAnswer was, including "".
        new Handler().postDelayed(new StopTimerTask(quizFragment), 1000);
    }

    /**
     * Option 1 was picked; a wrong pick reds card 1 and its icon, greens the correct card and
     * plays the wrong sound.
     */
    public static void showOptionOneResult(QuizFragment quizFragment, String correctAnswer) {

        switch (correctAnswer) {
            case "1":
                AppUtils.setCardColor(quizFragment,R.color.green_new, quizFragment.option1Card);
                quizFragment.option2Card.setBackgroundResource(R.drawable.quiz_option_backgruand);
                quizFragment.option3Card.setBackgroundResource(R.drawable.quiz_option_backgruand);
                quizFragment.option4Card.setBackgroundResource(R.drawable.quiz_option_backgruand);
                quizFragment.playRightSound();
                break;
            case "2":
                AppUtils.setCardColor(quizFragment,R.color.red, quizFragment.option1Card);
                AppUtils.setCardColor(quizFragment,R.color.green_new, quizFragment.option2Card);
                quizFragment.option3Card.setBackgroundResource(R.drawable.quiz_option_backgruand);
                quizFragment.option4Card.setBackgroundResource(R.drawable.quiz_option_backgruand);
                quizFragment.option1Icon.setImageResource(R.drawable.red_ractangle_s);

                quizFragment.playWrongSound();
                break;

            case "3":
                AppUtils.setCardColor(quizFragment,R.color.red, quizFragment.option1Card);
                quizFragment.option2Card.setBackgroundResource(R.drawable.quiz_option_backgruand);
                AppUtils.setCardColor(quizFragment,R.color.green_new, quizFragment.option3Card);
                quizFragment.option4Card.setBackgroundResource(R.drawable.quiz_option_backgruand);
                quizFragment.option1Icon.setImageResource(R.drawable.red_ractangle_s);
                quizFragment.playWrongSound();
                break;
            case "4":

                AppUtils.setCardColor(quizFragment,R.color.red, quizFragment.option1Card);
                quizFragment.option2Card.setBackgroundResource(R.drawable.quiz_option_backgruand);
                quizFragment.option3Card.setBackgroundResource(R.drawable.quiz_option_backgruand);
                AppUtils.setCardColor(quizFragment,R.color.green_new, quizFragment.option4Card);
                quizFragment.option1Icon.setImageResource(R.drawable.red_ractangle_s);
                quizFragment.playWrongSound();
                break;

        }
        // Posted 1000 ms later in every case, matched or not.
        new Handler().postDelayed(new AnimationStopRetryRunnable(quizFragment), 1000);
    }

    /**
     * Option 2 was picked; same pattern, with card 2 and its icon marked red on a wrong pick.
     */
    public static void showOptionTwoResult(QuizFragment quizFragment, String correctAnswer) {


        switch (correctAnswer) {
            case "1":
                AppUtils.setCardColor(quizFragment,R.color.green_new, quizFragment.option1Card);
                AppUtils.setCardColor(quizFragment,R.color.red, quizFragment.option2Card);
                quizFragment.option3Card.setBackgroundResource(R.drawable.quiz_option_backgruand);
                quizFragment.option4Card.setBackgroundResource(R.drawable.quiz_option_backgruand);
                quizFragment.option2Icon.setImageResource(R.drawable.red_ractangle_s);

                quizFragment.playWrongSound();
                break;
            case "2":
                quizFragment.option1Card.setBackgroundResource(R.drawable.quiz_option_backgruand);
                AppUtils.setCardColor(quizFragment,R.color.green_new, quizFragment.option2Card);
                quizFragment.option3Card.setBackgroundResource(R.drawable.quiz_option_backgruand);
                quizFragment.option4Card.setBackgroundResource(R.drawable.quiz_option_backgruand);

                quizFragment.playRightSound();

                break;

            case "3":
                quizFragment.option1Card.setBackgroundResource(R.drawable.quiz_option_backgruand);
                AppUtils.setCardColor(quizFragment,R.color.red, quizFragment.option2Card);
                AppUtils.setCardColor(quizFragment,R.color.green_new, quizFragment.option3Card);
                quizFragment.option4Card.setBackgroundResource(R.drawable.quiz_option_backgruand);
                quizFragment.option2Icon.setImageResource(R.drawable.red_ractangle_s);
                quizFragment.playWrongSound();
                break;
            case "4":

                quizFragment.option1Card.setBackgroundResource(R.drawable.quiz_option_backgruand);
                AppUtils.setCardColor(quizFragment,R.color.red, quizFragment.option2Card);
                quizFragment.option3Card.setBackgroundResource(R.drawable.quiz_option_backgruand);
                AppUtils.setCardColor(quizFragment,R.color.green_new, quizFragment.option4Card);

                quizFragment.option2Icon.setImageResource(R.drawable.red_ractangle_s);
                quizFragment.playWrongSound();
                break;


        }
        // Posted 1000 ms later in every case, matched or not.
        new Handler().postDelayed(new AnimationStopRunnable(quizFragment), 1000);
    }


}
