/*
 * Sets up process-wide game state when the app starts and gives activities one shared place to
 * reach coins, settings, sounds, level data and online services. onCreate runs its steps in a set
 * order: preferences first so the coin balance is known, then the CSV reload, then Parse setup
 * before parseEmail uses the Parse user. After login or signup, parseGameObject either downloads
 * the saved GameProgress row into the local database or uploads local progress as a new row. The
 * balance lives in the coins field and is copied into preferences under COINS; handleCoins updates
 * both and refreshes the open game or level screen.
 */
package com.lorsavel.wow;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.multidex.MultiDex;
import android.util.Log;
import android.util.Patterns;
import android.widget.Toast;

import com.lorsavel.wow.Models.CoinPrice;
import com.lorsavel.wow.Notifications.InAppNotificationScheduleService;
import com.lorsavel.wow.activities.GameActivity;
import com.lorsavel.wow.activities.LevelActivity;
import com.lorsavel.wow.activities.MenuActivity;
import com.lorsavel.wow.facebook.Facebook;
import com.lorsavel.wow.utils.DBTrackProgress;
import com.lorsavel.wow.utils.InAppPurchaseUtils;
import com.lorsavel.wow.utils.ReadCSVFile;
import com.batch.android.Batch;
import com.batch.android.BatchCodeListener;
import com.batch.android.CodeErrorInfo;
import com.batch.android.Config;
import com.batch.android.FailReason;
import com.batch.android.Offer;
import com.crashlytics.android.Crashlytics;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.common.api.GoogleApiClient;
import com.parse.FindCallback;
import com.parse.FunctionCallback;
import com.parse.GetCallback;
import com.parse.LogInCallback;
import com.parse.Parse;
import com.parse.ParseACL;
import com.parse.ParseAnalytics;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.ParseObject;
import com.parse.ParsePush;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.SaveCallback;
import com.parse.SignUpCallback;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Pattern;

public class WordagramApplication extends Application {
    /**
     * Each player is created once in initSounds and reused by every play call, so a sound can be
     * replayed without loading it again.
     */
    public MediaPlayer clickLetterMediaPlayer, undoLetterMediaPlayer, correctAnswerMediaPlayer, coinsGainedMediaPlayer, wrongFillMediaPlayer, clickButtonMediaPlayer;
    public MenuActivity menuActivity;
    /**
     * handleCoins refreshes gameActivity's coin display when it is set, and uses this field only
     * when gameActivity is null; both fields are assigned from outside this class.
     */
    public LevelActivity levelActivity;
    CallbackManager callbackManager;
    AccessTokenTracker accessTokenTracker;
    ShareDialog shareDialog;
    /**
     * Every key below names an entry in the default shared preferences, which all readers and
     * writers here open through PreferenceManager.
     */
    public String IS_FIRST_TIME = "IS_FIRST_TIME";
    public String LAST_UNLOCKED = "LAST_UNLOCKED";
    public String LAST_OPEN_TIME = "LAST_OPEN";
    public String LAST_NOTIFICATION_TIME = "LAST_NOTIFICATION";
    public String LAST_NOTIFICATION_TYPE = "LAST_NOTIFICATION_TYPE";
    public String KEY_SOUND = "sound";
    public String KEY_NOTIFICATION = "notification";
    public String KEY_ADS = "ads";
    public String COINS = "COINS";
    /**
     * The sound, notification and ads settings are stored as these two strings, and their getters
     * return ON when nothing has been saved yet.
     */
    public String ON = "ON";
    public String OFF = "OFF";
    public String VERSION = "version";
    public String KEY_AD_SEED = "ad_seed";
    /**
     * Counts shouldShowAd calls since the last ad was allowed; initPreferences loads it from
     * KEY_AD_SEED and shouldShowAd saves it back.
     */
    public int ad_seed = 0;
    /**
     * The value under this key is the last five characters of this user's Parse object id;
     * parseRedeemCoins compares it against entered codes to block self-referral.
     */
    public String COUPON_CODE = "COUPON_CODE";
    /**
     * Only the in-memory balance; setCoins changes this alone, while updateCoins and handleCoins
     * also write it to preferences.
     */
    private int coins;
    public GameActivity gameActivity;
    public HashMap<Integer, Integer> hintPrices;
    public HashMap<Integer, Integer> freeCoins;
    /**
     * world and level are copied into each purchase record by parseNewPurchaseObject.
     */
    public int level;
    public int world;
    public int maxLevel;
    /**
     * Written to preferences only on the first launch, when IS_FIRST_TIME is not yet present.
     */
    private int INITIAL_COINS = 200;
    //param holds the preferences
    private static SharedPreferences preferences;
    private DBTrackProgress dbTrackProgress;
    //object id used to track the level completion and save the data in server
    private String IS_OBJECT_ID = "IS_OBJECT_ID";
    /**
     * OBJECT_ID holds the id of this user's GameProgress row on Parse; once IS_OBJECT_ID is saved
     * as "DONE", parseGameObject skips its server lookup.
     */
    private String OBJECT_ID = "OBJECT_ID";
    //identity of a device without an email account, made once and kept
    private String DEVICE_ID = "DEVICE_ID";
    public ArrayList<CoinPrice> coinPrices;
    /**
     * Shared by the CSV loaders; parseCSV and createLevelModel each replace it with a new reader.
     */
    private static ReadCSVFile readCSVFile;
    /**
     * Assigned in onCreate and null before then, so getInstance must not be used earlier.
     */
    private static WordagramApplication mInstance;
    public static GoogleApiClient googleApiClient;
    public InAppPurchaseUtils appPurchaseUtils;
    GameRequestDialog requestDialog;


    //get instance of the appplication
    public static synchronized WordagramApplication getInstance(){
        return mInstance;
    }

    /**
     * Returns the static reference, which initPreferences sets only on the first launch; on later
     * launches it stays null until putKey or updateCoins runs.
     */
    public static SharedPreferences getPreferences() {
        return preferences;
    }

    public static void setPreferences(SharedPreferences preferences) {
        WordagramApplication.preferences = preferences;
    }

    //return a random number between min and max
    public static int randInt(int min, int max) {
        // Usually this can be a field rather than a method variable
        Random rand = new Random();

        // nextInt is normally exclusive of the top value,
        // so add 1 to make it inclusive
        int randomNum = rand.nextInt((max - min) + 1) + min;

        return randomNum;
    }

    //method returns number of coins
    public int getCoins() {
        return coins;
    }

    //method to set number of coins
    public void setCoins(int coins) {
       this.coins = coins;
    }

    //initalize the application resources
    @Override
    public void onCreate() {
        //log message
        Log.d("initializing", "on create");
        //calling the super class
        super.onCreate();
        // Crashlytics is registered before the other steps so that failures in later setup are
        // reported.
        Fabric.with(this, new Crashlytics());
        //setting the instance as an instance of this application
        mInstance = this;
        //initialse the preferences
        initPreferences();
        //initaialize the csv
        initCSV();
        //initialize parse
        parseInitialize();
        //register the game progress with email
        parseEmail();
        //initialize the sounds
        initSounds();
        //initialize in app purchase
        initInAppPurchase();
        //initialize batch
        batchInitialize();
        //start the service when app starts
        startService(new Intent(this, InAppNotificationScheduleService.class));
    }

    //create google api client
    public void createGoogleApiClient(GoogleApiClient googleApiClient){
        // The static field is written through this, so the client is shared by every caller of
        // returnGoogleApiClient.
        this.googleApiClient = googleApiClient;
    }

    //return google api client
    public GoogleApiClient returnGoogleApiClient(){
        return googleApiClient;
    }

    //Initialize in-App purchase
    private void initInAppPurchase(){
        //initialize in app purchase
       appPurchaseUtils = InAppPurchaseUtils.getInstance();
    }

    //initialize the sounds
    private void initSounds(){
        // MediaPlayer.create returns null when a player cannot be made; playSound checks for null
        // before use.
        undoLetterMediaPlayer= MediaPlayer.create(getApplicationContext(), R.raw.undo_letter);
        clickLetterMediaPlayer= MediaPlayer.create(getApplicationContext(), R.raw.click_letter);
        correctAnswerMediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.correct_answer);
        coinsGainedMediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.coin_gained);
        wrongFillMediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.wrong_fill);
        clickButtonMediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.button_click);
    }

    public void playClickLetterSound(){
        playSound(clickLetterMediaPlayer);
    }

    public void playUndoLetterSound(){
        playSound(undoLetterMediaPlayer);
    }

    public void playCorrectAnswerSound(){
        playSound(correctAnswerMediaPlayer);
    }

    public void playCoinsGainedSound(){
        playSound(coinsGainedMediaPlayer);
    }

    public void playWrongFillSound(){
        playSound(wrongFillMediaPlayer);
    }

    public void playClickButtonSound(){
        playSound(clickButtonMediaPlayer);
    }

    /**
     * A sound plays only when the sound setting is ON, and that setting is read on every call. If
     * the player is already playing, it is paused and rewound so a quick repeat restarts the sound
     * instead of being ignored. Any exception is swallowed so a sound failure never interrupts the
     * game.
     */
    public void playSound(MediaPlayer mp){
        try{
            if(mp!=null && getSoundSetting().equals(ON)) {
                if (mp.isPlaying()) {
                    mp.pause();
                    mp.seekTo(0);
                    mp.start();
                } else
                    mp.start();
            }
        }catch (Exception e){

        }
    }

    //initialise the preferences
    private void initPreferences() {
        System.out.println("init preferences");
        //setting the preferences with default value.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        //check for IS_FIRST_TIME key in the preferences
        if(!preferences.contains(IS_FIRST_TIME)) {
            //if IS_FIRST_TIME key is not present in the preferences then initialize the preferences
            SharedPreferences.Editor editor = preferences.edit();
            //set the last unlocked level as 1
            editor.putInt(LAST_UNLOCKED,1);
            //Setting only initially for the first time
            editor.putInt(COINS, INITIAL_COINS);
            //Set the isFirstTime boolean to false.
            editor.putBoolean(IS_FIRST_TIME,false);
            //Apply the changes done to the preferences
            editor.apply();
            //Backup the updated preferences in the WordagramApplication for further use.
            WordagramApplication.setPreferences(preferences);
            //set number of coins to initial number of coins
            coins = INITIAL_COINS;
            ad_seed = 0;
        } else {
            //if preferences is in place then get the number of coins from preferences
            coins= preferences.getInt(COINS, 0);
            ad_seed = preferences.getInt(KEY_AD_SEED, 0);
        }
    }

    //Initialize the CSV
    private void initCSV() {
        //get the default preferences
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        //get current version of the app
        int current_version = getCurrentVersion();
        //get saved version from preferences
        int saved_version = getSavedVersion();
        //if current and saved versions are not equal
        if(current_version != saved_version){
            //load CSV into SQLiteDatabase
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(VERSION, current_version);
            editor.apply();
            //parse the csv
            parseCSV();
            //create level model
            createLevelModel();
        }
    }

    //returns the string stored in preferences for the key
    public String getKeyValue(String key) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Returns "" for a missing key; getEmail uses this to tell that no device id has been made
        // yet.
        return preferences.getString(key,"");
    }

    //checks for the key in the preferences
    public boolean checkKey(String key) {
        //get the default preferences
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        //check for the key in preferences
        return preferences.contains(key);
    }

    //puts a key value into preferences
    public void putKey(String key, String value){
        //get the default preferences
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        //create the editor for preferences
        SharedPreferences.Editor editor = preferences.edit();
        //put key value
        editor.putString(key,value);
        //apply the changes to the preference
        editor.apply();
        //backup the preferences in WordagramApplication
        this.setPreferences(preferences);
    }

    //updates the number of coins
    public void updateCoins(String key, int coins){
        //get the default preferences
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        //create the editor for preferences
        SharedPreferences.Editor editor = preferences.edit();
        //put key value
        editor.putInt(key,coins);
        //apply the changes to the preference
        editor.apply();
        //backup the preferences in WordagramApplication
        this.setPreferences(preferences);
    }

    //create object of read_csv file
    private void parseCSV(){
        readCSVFile = new ReadCSVFile(this);
        //load the CSV file into SQLLite db
        readCSVFile.CSVtoSQLite();
    }

    /**
     * Makes a reader lazily when neither CSV load has run in this process, for example when the
     * app version has not changed.
     */
    public ReadCSVFile getReadCSV(){
        if(readCSVFile==null){
            readCSVFile = new ReadCSVFile(this);
        }
        return readCSVFile;
    }

    private void createLevelModel(){
        readCSVFile = new ReadCSVFile(this);
        readCSVFile.CSVtoSQLiteLevel();
    }


    //parse code starts here
    //batch initialize
    private void batchInitialize() {
       //initialize batch
        Batch.setConfig(new Config(Constants.BATCH_LIVE_API_KEY));
    }

    //initialize the parse module
    private void parseInitialize(){
        // The default ACL set here turns off public read access for every object created
        // afterwards, and the true flag also gives the current user access to those objects.
        Parse.initialize(this, "YOUR_PARSE_APPLICATION_ID", "YOUR_PARSE_CLIENT_KEY");
        ParseACL defaultACL = new ParseACL();
        defaultACL.setPublicReadAccess(false);
        ParseACL.setDefaultACL(defaultACL, true);

        ParseInstallation installation = ParseInstallation.getCurrentInstallation();
        // Calling getEmail here also creates and saves DEVICE_ID on the very first launch.
        installation.put("user",getEmail());
        installation.saveInBackground();
    }

    public void parseAnalytics(Intent intent){
        ParseAnalytics.trackAppOpenedInBackground(intent);
    }

    //Retrieve all the data from server
    private void parseGameObject()
    {
        // Runs only until the row id is known. The query matches GameProgress rows by the current
        // user's email, so a logged-in ParseUser is required. A found row has its id saved and its
        // scores pulled down; if none is found, local progress is uploaded as a new row.
        if(!checkKey(IS_OBJECT_ID)) {

            ParseQuery<ParseObject> query = ParseQuery.getQuery("GameProgress");
            query.whereEqualTo("User", ParseUser.getCurrentUser().getEmail());
            query.getFirstInBackground(new GetCallback<ParseObject>() {
                @Override
                public void done(ParseObject object, ParseException e) {
                    if (object != null) {

                        putKey(OBJECT_ID,object.getObjectId());
                        putKey(IS_OBJECT_ID,"DONE");
                        getLevelScore();
                    } else {
                        parseNewGameObject();
                    }
                }
            });
        }
    }

    //get player data from server and update the local db and finally coins
    private void getLevelScore(){
        //fecth gameobjectid
        String game_object_id=preferences.getString(OBJECT_ID,"");
        ParseQuery<ParseObject> query = ParseQuery.getQuery("GameProgress");
        query.getInBackground(game_object_id, new GetCallback<ParseObject>() {
            @Override
            public void done(ParseObject gameProgress, ParseException e) {
                if (e == null) {

                // Columns A to K match worlds 1 to 11, using the same letter scheme as
                // worldMapping. Each positive value is saved locally as that world's level; for
                // example, C = 7 leads to scorSaved(3, 7).
                if(gameProgress.getInt("A")>0){
                    scorSaved(1,gameProgress.getInt("A"));
                }
                if(gameProgress.getInt("B")>0){
                    scorSaved(2,gameProgress.getInt("B"));
                }
                if(gameProgress.getInt("C")>0){
                    scorSaved(3,gameProgress.getInt("C"));
                }
                if(gameProgress.getInt("D")>0){
                    scorSaved(4,gameProgress.getInt("D"));
                }
                if(gameProgress.getInt("E")>0){
                    scorSaved(5,gameProgress.getInt("E"));
                }
                if(gameProgress.getInt("F")>0){
                    scorSaved(6,gameProgress.getInt("F"));
                }
                if(gameProgress.getInt("G")>0){
                    scorSaved(7,gameProgress.getInt("G"));
                }
                if(gameProgress.getInt("H")>0){
                    scorSaved(8,gameProgress.getInt("H"));
                }
                if(gameProgress.getInt("I")>0){
                    scorSaved(9,gameProgress.getInt("I"));
                }
                if(gameProgress.getInt("J")>0){
                    scorSaved(10,gameProgress.getInt("J"));
                }
                if(gameProgress.getInt("K")>0){
                    scorSaved(11,gameProgress.getInt("K"));
                }

                    // A positive server balance replaces the local one instead of being added to
                    // it, and it is written to both memory and preferences.
                    if(gameProgress.getInt("COINS")>0)
                    {
                            setCoins(gameProgress.getInt("COINS"));
                        updateCoins(COINS,getCoins());
                    }
                }
            }
        });
    }


    //function required for coupoun code
    public void parseRedeemCoins(final String coupon_code) {
        // The stored code is uppercased and compared with the entered code, so entered codes must
        // be uppercase to match. For example, a stored "ab12c" blocks "AB12C". When no code is
        // stored yet, "" ends only with an empty code, so any other code passes.
        String referralCode =getKeyValue(COUPON_CODE);
        if(!referralCode.toUpperCase().endsWith(coupon_code)){
            ParseQuery<ParseUser> query = ParseUser.getQuery();
            query.whereEqualTo("username", getEmail());
            final WordagramApplication app = this;
            query.findInBackground(new FindCallback<ParseUser>() {
                @Override
                public void done(List<ParseUser> objects, ParseException e) {
                    if (e == null && !objects.isEmpty()) {
                        final ParseUser userObject = objects.get(0);
                        // A user can redeem only once: redeemStatus becomes true as soon as a code
                        // is accepted.
                        if(!userObject.getBoolean("redeemStatus")){
                            ParseQuery<ParseUser> query = ParseUser.getQuery();
                            // The entered code is quoted so that any regex characters in it are
                            // matched literally. The pattern is anchored to the end of objectId
                            // and matched without regard to case, and the loop below then checks
                            // the uppercased last five characters exactly.
                            query.whereMatches("objectId", Pattern.quote(coupon_code) + "$", "i");
                            query.findInBackground(new FindCallback<ParseUser>() {
                                @Override
                                public void done(List<ParseUser> objects, ParseException e) {
                                    if (e == null) {
                                        boolean code_check_flag = false;
                                        for(ParseUser object : objects){
                                            String object_id = object.getObjectId().toUpperCase();
                                            if(object_id.substring(object_id.length() - 5).equals(coupon_code)){
                                                handleCoins(Constants.REDEEM_COINS_NUMBER, "", false);
                                                userObject.put("redeemStatus", true);
                                                userObject.put("referrer", object.getEmail());
                                                // Setting referrerStatus to false marks the
                                                // referrer's reward as pending;
                                                // parseGetReferrerCoins on the referrer's device
                                                // collects it.
                                                userObject.put("referrerStatus",false);
                                                userObject.saveInBackground();
                                                code_check_flag = true;
                                            }
                                        }
                                        if(!code_check_flag){
                                            Toast.makeText(app, "Invalid Code", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }
                            });

                        }else{
                            Toast.makeText(app, "You already redeemed once", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });
        } else {
            Toast.makeText(this, "You cannot refer yourself", Toast.LENGTH_LONG).show();

        }

    }




    //initilize game object with data stored in local db
    private void parseNewGameObject()
    {

        DBTrackProgress mydb = new DBTrackProgress(this);
        // Keys in the progress map are world numbers, and worldMapping turns each one into its
        // column letter. Nothing is uploaded when the current user has no email.
        Map score=mydb.returnProgressStateAllLevels();
        final ParseObject gameProgress = new ParseObject("GameProgress");
        ParseUser currentUser=ParseUser.getCurrentUser();
        if(currentUser.getEmail()!=null)
        {
            gameProgress.put("User", currentUser.getEmail());
            for(Object k:score.keySet()){
                gameProgress.put(worldMapping((int)k), score.get(k));
            }

            gameProgress.put("COINS",getCoins());
            gameProgress.saveInBackground(new SaveCallback() {
                @Override
                public void done(ParseException e) {
                    if(e==null){

                        // Saving the new row's id and "DONE" stops later parseGameObject calls
                        // from searching the server or creating another row.
                        putKey(OBJECT_ID,gameProgress.getObjectId());
                        putKey(IS_OBJECT_ID, "DONE");
                    }
                }
            });
        }
    }

    public void parseNewPurchaseObject(String purchase)
    {
        // Stores the purchase together with the current balance, world and level in the IAP class;
        // the save result is only logged.
        final ParseObject gameProgress = new ParseObject("IAP");
        ParseUser currentUser=ParseUser.getCurrentUser();
        if(currentUser.getEmail()!=null) {
            gameProgress.put("email",currentUser.getEmail());
            gameProgress.put("purchase", purchase);
            gameProgress.put("COINS",getCoins());
            gameProgress.put("world",world);
            gameProgress.put("level",level);
            gameProgress.saveInBackground(new SaveCallback() {
                @Override
                public void done(ParseException e) {
                    if(e==null)
                        Log.i("Status","Success");
                    else
                        Log.i("Status","Failed");
                }
            });
        }
    }


    private String getEmail()
    {
        Pattern emailPattern = Patterns.EMAIL_ADDRESS;
        Account[] accounts = AccountManager.get(getApplicationContext()).getAccounts();
        // A device id of "000-" plus a random UUID is made on first use and kept in preferences.
        // Any account name that matches the email pattern replaces it in the return value, so the
        // first such account wins and the stored id is used only when there is none.
        String possibleEmail=getKeyValue(DEVICE_ID);
        if(possibleEmail.equals("")){
            possibleEmail="000-"+UUID.randomUUID().toString();
            putKey(DEVICE_ID, possibleEmail);
        }
        for (Account account : accounts) {
            if (emailPattern.matcher(account.name).matches()) {
                possibleEmail = account.name;
                break;
            }
        }
        return possibleEmail;
    }

    private void parseEmail()
    {
        final String possibleEmail = getEmail();
        // The id is used as the push channel name and as the Parse username and email.
        ParsePush.subscribeInBackground(possibleEmail);
        // Login and the signup below both start in the background. Either success stores the last
        // five characters of the object id as the referral code, then starts the progress sync and
        // the referral payout check.
        ParseUser.logInInBackground(possibleEmail, "password", new LogInCallback() {
            @Override
            public void done(ParseUser user, ParseException e) {
                if (user != null) {
                    String object_id = user.getObjectId();
                    putKey(COUPON_CODE, object_id.substring(object_id.length() - 5));
                    parseGameObject();
                    parseGetReferrerCoins();
                }
            }
        });

        ParseUser currentUser=ParseUser.getCurrentUser();


        // This checks the cached user at the moment of the call, not the result of the login that
        // is still running.
        if(currentUser==null)
        {
            final ParseUser user = new ParseUser();
            user.setUsername(possibleEmail);
            user.setPassword("password");
            user.setEmail(possibleEmail);
            user.signUpInBackground(new SignUpCallback() {
                public void done(ParseException e) {
                    if (e == null) {
                        String object_id = user.getObjectId();
                        putKey(COUPON_CODE, object_id.substring(object_id.length() - 5));
                        parseGameObject();
                        parseGetReferrerCoins();
                    }
                }
            });

        }
    }

    private void parseGetReferrerCoins(){
        ParseQuery<ParseUser> query = ParseUser.getQuery();
        // Finds users who entered this device's referral code and whose reward has not been paid
        // yet. The cloud function updateUser is called for each of them, and only a successful
        // call adds REDEEM_COINS_NUMBER coins and names that user in a toast.
        query.whereEqualTo("referrer", getEmail());
        query.whereEqualTo("referrerStatus",false);
        final WordagramApplication app = this;
        query.findInBackground(new FindCallback<ParseUser>() {
            @Override
            public void done(List<ParseUser> objects, ParseException e) {
                if(e==null){
                    for(ParseUser object: objects){
                        if(!object.getBoolean("referrerStatus")){
                            HashMap<String, Object> params = new HashMap<String, Object>();
                            params.put("userId", object.getObjectId());
                            ParseCloud.callFunctionInBackground("updateUser",
                                    params,
                                    new FunctionCallback<ParseUser>() {
                                        public void done(ParseUser response, ParseException e) {
                                            if(e==null){
                                                handleCoins(Constants.REDEEM_COINS_NUMBER, "", false);
                                                Toast.makeText(app, "Hey! Your friends " + response.getUsername() + " used your referral code. Keep referring to earn more coins.", Toast.LENGTH_LONG).show();

                                            }
                                            else{
                                                Toast.makeText(app, "error in referrer please contact us", Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    });
                        }
                    }
                }
            }
        });
    }


    //update the user progress with data stored in local db
    public void parseUpdateUserProgress(final int world, final int level){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // An unknown or empty id makes the fetch fail, and the fallback parseGameObject then does
        // nothing once IS_OBJECT_ID is set. On success, the world's letter column gets the level
        // and COINS gets the current balance.
        String game_object_id=preferences.getString(OBJECT_ID,"");
        ParseQuery<ParseObject> query = ParseQuery.getQuery("GameProgress");
        query.getInBackground(game_object_id, new GetCallback<ParseObject>() {
            @Override
            public void done(ParseObject gameProgress, ParseException e) {
                if (e == null) {
                    gameProgress.put(worldMapping(world), level);
                    gameProgress.put("COINS",getCoins());
                    gameProgress.saveInBackground();
                } else {
                    parseGameObject();
                }
            }
        });
    }

    public void parseEvents(String key, String value, String event){
        // Each event carries exactly one dimension, built from key and value.
        Map<String, String> dimensions = new HashMap<String, String>();
        dimensions.put(key, value);
        ParseAnalytics.trackEventInBackground(event, dimensions);
    }


    //Facebook integration code starts here
    //Initialize Facebook
    public void initializeFacebook(){
        FacebookSdk.sdkInitialize(getApplicationContext());
        // Every call creates a new CallbackManager, and the login, share and invite callbacks are
        // registered on the most recent one. Activities pass results to it through
        // getCallbackManager.
        callbackManager = CallbackManager.Factory.create();
    }



    //manage the logins
    public void parseManageLogin(String userID) {
        final ParseUser currentUser = ParseUser.getCurrentUser();
        if(currentUser!=null) {
            // The Facebook user id is stored on the Parse user under UserID; save errors are
            // ignored.
            currentUser.put("UserID", userID);
            currentUser.saveInBackground(new SaveCallback() {
                public void done(ParseException e) {
                }
            });
        }
    }

    //Login to facebook
    public void Facebooklogin(final Activity activity){
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // The login reward is paid once: handleCoins with flag true marks
                        // FREE_LOGIN_KEY as DONE. After that, a successful login does nothing here
                        // and does not update UserID.
                        if(!checkKey(Constants.FREE_LOGIN_KEY)){
                            handleCoins(Constants.FREE_LOGIN, Constants.FREE_LOGIN_KEY, true);
                            Toast.makeText(getApplicationContext(), "Congratulations !! You just earned " + Constants.FREE_LOGIN + " free coins.", Toast.LENGTH_LONG).show();
                            parseManageLogin(loginResult.getAccessToken().getUserId());
                            parseEvents("Type", "Facebook", "Login");
                        }
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException exception) {
                    }
                });
        LoginManager.getInstance().logInWithReadPermissions(activity,
                Arrays.asList("public_profile", "user_friends"));
    }

    //Share score on facebook wall
    public void facebookShare(final Activity activity, final String title, final String message, final boolean flag){
        Facebook facebook = new Facebook();
        // Facebook is set up and a login is started before the dialog is built, so the share
        // callback is registered on the newly created CallbackManager.
        initializeFacebook();
        Facebooklogin(activity);
        shareDialog = new ShareDialog(activity);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                // flag lets the caller say whether this share can earn a reward; the reward is
                // paid once and then FREE_SHARE_ON_FB_KEY is marked DONE.
                if(flag && !checkKey(Constants.FREE_SHARE_ON_FB_KEY)){
                    handleCoins(Constants.FREE_SHARE_ON_FB, Constants.FREE_SHARE_ON_FB_KEY, true);
                    Toast.makeText(activity, "Congratulations !! You just earned " + Constants.FREE_SHARE_ON_FB + " free coins.", Toast.LENGTH_LONG).show();
                    parseEvents("Type", getString(R.string.app_name), "Share");
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException e) {

            }
        });
        facebook.shareDialog(shareDialog, title, message);

    }

    //Show ads to gain coins
    public void ShowAdsForCoins(final Activity activity, String adPackage){
        // Pays FREE_INVITE coins and marks adPackage as DONE without checking it first, so
        // stopping repeat rewards for one package is up to the caller.
        handleCoins(Constants.FREE_INVITE, adPackage, true);
        Toast.makeText(activity, "You just earned " + Constants.FREE_INVITE + " free coins. install more apps and get coins.", Toast.LENGTH_LONG).show();

    }


    //Invite facebook friends
    public void facebookGameRequest(final Activity activity){
        initializeFacebook();
        Facebooklogin(activity);
        // Nothing happens when the invite dialog cannot be shown. Each successful invite pays
        // FREE_INVITE coins, and no key limits how often.
        if(AppInviteDialog.canShow()){
            AppInviteContent content = new AppInviteContent.Builder()
                    .setApplinkUrl(Constants.APP_LINK_URL)
                    .build();

            AppInviteDialog appInviteDialog = new AppInviteDialog(activity);
            appInviteDialog.registerCallback(callbackManager, new FacebookCallback<AppInviteDialog.Result>() {
                @Override
                public void onSuccess(AppInviteDialog.Result result) {
                    handleCoins(Constants.FREE_INVITE, "", false);
                    Toast.makeText(activity, "You just earned " + Constants.FREE_INVITE + " free coins. Invite More Friends and get more Coins.", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onError(FacebookException e) {

                }
            });
            AppInviteDialog.show(activity, content);
        }
    }

    public CallbackManager getCallbackManager(){
        return callbackManager;
    }


    //function to increment coins
    public void handleCoins(int newCoins, String key, boolean flag){
        WordagramApplication globalVariable = getInstance();
        // The balance is read through getInstance, which is this same object after onCreate. For
        // example, with 200 coins and newCoins 50, memory and preferences both become 250. A
        // negative value lowers the balance, and only a gain plays the coin sound.
        int coins = globalVariable.getCoins();
        globalVariable.setCoins(coins + newCoins);
        globalVariable.updateCoins(COINS,coins + newCoins);
        if(flag){
            // Marks key as DONE so the callers' checkKey tests skip the reward next time.
            globalVariable.putKey(key, "DONE");
        }
        if(newCoins>0){
            playCoinsGainedSound();
        }
        if(gameActivity!=null){
            gameActivity.setupCoins();
        }else if(levelActivity!=null){
            levelActivity.setupCoins();
        }
    }



    //intents to share on whatsapp, messenger, twitter.. , requires subject, content , heading and code
    public void intentCommunicate(Activity activity,String subject,String message, String heading, int code) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            shareIntent.putExtra(Intent.EXTRA_TEXT, message);
            // code is passed back to the calling activity's onActivityResult when the chooser
            // closes.
            activity.startActivityForResult(Intent.createChooser(shareIntent, heading), code);
        }

    public void intentCommunicateImage(Activity activity, String subject,String message, String heading, int code) {
        // The image is a bundled drawable addressed through an android.resource URI; setPackage
        // limits the chooser to the one package named here, and the read flag lets that app open
        // the URI.
        Uri imageUri = Uri.parse("android.resource://" + getPackageName() + "/drawable/whatsapp_img");
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setPackage("com.whatsapp");
        shareIntent.setType("image/png");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        shareIntent.putExtra(Intent.EXTRA_TEXT,message);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(Intent.createChooser(shareIntent, heading), code);
    }


    //Track user progress and database
    public int scoreCalculator(){
        DBTrackProgress mydb = new DBTrackProgress(this);
        // Opens a new database helper on each call and returns its count of finished levels.
        return mydb.returnAllLevelsFinishedCount();
    }

    //make an entry into local db when level is complete
    public Boolean scorSaved(int w, int l ){
        DBTrackProgress mydb = new DBTrackProgress(this);
        // Returns the database helper's result for recording level l of world w.
        return mydb.updateLevelStatus(w,l);

    }


    //get current version of the application
    private int getCurrentVersion() {
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Reads versionCode of this app's own package, which initCSV compares with the saved one.
        return pInfo.versionCode;
    }

    //get saved version of the application
    private int getSavedVersion() {
        //get the default preferences
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // 0 when no version has been saved yet, so the first comparison in initCSV always differs.
        return preferences.getInt(VERSION, 0);
    }

    //convert number to letter
    private String worldMapping(int i) {
        String world = "";
        // Adding 64 maps 1 to "A", 3 to "C" and 11 to "K", matching the column letters read in
        // getLevelScore.
        world += (char) (i + 64);
        return world;
    }

    public long getLastOpenTime(){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        if(!preferences.contains(LAST_OPEN_TIME)) {
            // apply updates the in-memory preferences at once, so the read below returns the time
            // just written and the default 0 is not reached.
            updateLastOpenTime();
        }
        return preferences.getLong(LAST_OPEN_TIME, 0);
    }

    public void updateLastOpenTime(){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(LAST_OPEN_TIME, System.currentTimeMillis());
        editor.apply();
    }

    public long getLastNotificationTime(){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        if(!preferences.contains(LAST_NOTIFICATION_TIME)) {
            // As in getLastOpenTime, a missing time is first set to now; the default passed to
            // getLong is also now.
            updateLastNotificationTime();
        }
        return preferences.getLong(LAST_NOTIFICATION_TIME, System.currentTimeMillis());
    }

    public void updateLastNotificationTime(){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(LAST_NOTIFICATION_TIME, System.currentTimeMillis());
        editor.apply();
    }

    public int getLastNotificationType(){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        if(!preferences.contains(LAST_NOTIFICATION_TYPE)) {
            // A missing type is stored as 0 before it is read, so later calls find the key.
            updateLastNotificationType(0);
        }
        return preferences.getInt(LAST_NOTIFICATION_TYPE, 0);
    }

    public void updateLastNotificationType(int type){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(LAST_NOTIFICATION_TYPE, type);
        editor.apply();
    }

    public void updateSoundSetting(String sound){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_SOUND, sound);
        editor.apply();
    }

    public void updateNotificationSetting(String notification){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_NOTIFICATION, notification);
        editor.apply();
    }

    public void updateAdsSetting(String ads){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_ADS, ads);
        editor.apply();
    }

    public void updateAdSeed(int ad_seed){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(KEY_AD_SEED, ad_seed);
        editor.apply();
    }

    /**
     * The sound, notification and ads getters all return ON when no value has been saved.
     */
    public String getSoundSetting(){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        return preferences.getString(KEY_SOUND, ON);
    }

    public String getNotificationSetting(){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        return preferences.getString(KEY_NOTIFICATION, ON);
    }

    public String getAdsSetting(){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        return preferences.getString(KEY_ADS, ON);
    }

    public int getAdSeed(){
        // Returns the in-memory counter, not the value stored in preferences.
        return ad_seed;
    }

    public void toggleSound() {
        String currentSetting = getSoundSetting();
        // Any stored value other than ON, including OFF, toggles to ON.
        if(currentSetting.equals(ON)){
            updateSoundSetting(OFF);
        }else {
            updateSoundSetting(ON);
        }
    }

    public void toggleNotification() {
        String currentSetting = getNotificationSetting();
        if(currentSetting.equals(ON)){
            updateNotificationSetting(OFF);
        }else {
            updateNotificationSetting(ON);
        }
    }

    public void toggleAds() {
        String currentSetting = getAdsSetting();
        if(currentSetting.equals(ON)){
            updateAdsSetting(OFF);
        }else {
            updateAdsSetting(ON);
        }
    }

    /**
     * Returns a fixed id string for worlds 1 to 10 and "" for any other number.
     */
    public String worldOpenTrophyMapping(int world){
        String id = "";
        switch (world){
            case 1 :
                id = "CgkIkLfP-KoBEAIQDg";
                break;
            case 2 :
                id = "CgkIkLfP-KoBEAIQEA";
                break;
            case 3 :
                id = "CgkIkLfP-KoBEAIQEg";
                break;
            case 4 :
                id = "CgkIkLfP-KoBEAIQIA";
                break;
            case 5 :
                id = "CgkIkLfP-KoBEAIQFA";
                break;
            case 6 :
                id = "CgkIkLfP-KoBEAIQFg";
                break;
            case 7 :
                id = "CgkIkLfP-KoBEAIQGA";
                break;
            case 8 :
                id = "CgkIkLfP-KoBEAIQGg";
                break;
            case 9 :
                id = "CgkIkLfP-KoBEAIQHA";
                break;
            case 10 :
                id = "CgkIkLfP-KoBEAIQHg";
                break;
        }
        return id;
    }

    /**
     * Like worldOpenTrophyMapping, but covers worlds 1 to 11; any other number gives "".
     */
    public String worldCompleteTrophyMapping(int world){
        String id = "";
        switch (world){
            case 1 :
                id = "CgkIkLfP-KoBEAIQDQ";
                break;
            case 2 :
                id = "CgkIkLfP-KoBEAIQDw";
                break;
            case 3 :
                id = "CgkIkLfP-KoBEAIQEQ";
                break;
            case 4 :
                id = "CgkIkLfP-KoBEAIQEw";
                break;
            case 5 :
                id = "CgkIkLfP-KoBEAIQIQ";
                break;
            case 6 :
                id = "CgkIkLfP-KoBEAIQFQ";
                break;
            case 7 :
                id = "CgkIkLfP-KoBEAIQFw";
                break;
            case 8 :
                id = "CgkIkLfP-KoBEAIQGQ";
                break;
            case 9 :
                id = "CgkIkLfP-KoBEAIQGw";
                break;
            case 10 :
                id = "CgkIkLfP-KoBEAIQHQ";
                break;
            case 11 :
                id = "CgkIkLfP-KoBEAIQHw";
                break;
        }
        return id;
    }

    //Batch redeem
    public void batchRedeemCoins(String code){
        final WordagramApplication application = this;
        Batch.Unlock.redeemCode(code,new BatchCodeListener() {
            @Override
            public void onRedeemCodeSuccess(String code, Offer offer) {
                // The offer's parameters decide the reward: a coins value is parsed as an integer
                // and added, and the mere presence of ads turns ads OFF, whatever its value. One
                // code can do both. Failures are only logged.
                Map<String, String> additionalParameters = offer.getOfferAdditionalParameters();
                if(additionalParameters.containsKey("coins")){
                    int coins = Integer.parseInt(additionalParameters.get("coins"));
                    handleCoins(coins, "", false);
                    Toast.makeText(application, "Congratulations !! You just earned " + coins + " free coins.", Toast.LENGTH_LONG).show();
                }
                if(additionalParameters.containsKey("ads")){
                    updateAdsSetting(application.OFF);
                    Toast.makeText(application, "Enjoy the ADS FREE experience !", Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void onRedeemCodeFailed(String code, FailReason reason, CodeErrorInfo info) {
                // Log the reason
                Log.i("Error", reason.toString());
            }
        });
    }

    public boolean shouldShowAd(){
        // When ads are OFF, the counter is neither advanced nor saved. Otherwise it rises by one
        // and is compared with a fresh random threshold on every call. For example, with bounds 3
        // and 5, the third call shows an ad one time in three, and the fifth call always shows
        // one. The counter then resets to 0 and is saved.
        boolean showAd = false;
        if(getAdsSetting().equals(ON)) {
            ad_seed++;
            if (ad_seed >= randInt(Constants.AD_INTERVAL_MIN, Constants.AD_INTERVAL_MAX)) {
                showAd = true;
                ad_seed = 0;
            }
            updateAdSeed(ad_seed);
        }
        return showAd;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so the extra dex files are loaded before onCreate and the
        // library classes it uses.
        MultiDex.install(base);
    }

}
