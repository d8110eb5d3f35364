package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the Facebook SDK (see AccessToken): a "me" request is answered from the JSON file
 * that the system property "facebook.graph.file" names (the user's own Graph data, in the shape
 * the Graph API gives for me?fields=friends{...}: {"friends": {"data": [{name, first_name,
 * last_name, id, picture: {data: {url, is_silhouette}}}]}}; picture addresses may be file: uris).
 * The requested fields are not applied. Without a token, or without a readable file, the answer
 * carries an error. The callback runs on the main thread, as the SDK's does.
 */
public class GraphRequest {

    public static final String FILE_PROPERTY = "facebook.graph.file";

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    final AccessToken accessToken;
    final GraphJSONObjectCallback callback;

    GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
    }

    /**
     * Returns nothing, where the SDK returns its async task.
     */
    public void executeAsync() {
        JSONObject json = null;
        FacebookRequestError error = null;
        String path = System.getProperty(FILE_PROPERTY);
        if (accessToken == null) {
            error = new FacebookRequestError("No access token");
        } else if (path == null) {
            error = new FacebookRequestError("No Graph data file: set the system property " + FILE_PROPERTY);
        } else {
            try {
                // Read on the calling thread; the SDK does this work off it.
                json = new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
            } catch (Exception e) {
                error = new FacebookRequestError("Cannot read " + path + ": " + e);
            }
        }
        final GraphResponse response = new GraphResponse(json, error);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCompleted(response.getJSONObject(), response);
            }
        });
    }
}
