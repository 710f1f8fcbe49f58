/*
 * Checks a JSON server response for a logged-out or expired-token signal and, if it finds one,
 * opens the login screen from the current activity. It returns false in that case. It returns true
 * otherwise, including when the response is not valid JSON, because the exception is only printed.
 */
package com.soldevik.mall.parse;

import android.content.Intent;

import com.garvenia.baselibrary.utils.AppManager;
import com.soldevik.applibrary.ui.activity.login.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginParse {

    public static boolean AngainLogIn(String requestData){
        try {
            JSONObject js = new JSONObject(requestData);
            // optString returns an empty string for a missing key, so a response lacking both keys
            // falls through to true.
            String status=js.optString("login");
            String token_expired = js.optString("token_expired");

            // Not logged in or token expired: send the user to the login screen
            if (status != null && status.equals("0") || token_expired != null && token_expired.equals("true")) {
                Intent i = new Intent(AppManager.getInstance().getCurrentActivity(), LoginActivity.class);
                AppManager.getInstance().getCurrentActivity().startActivity(i);
                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }
}
