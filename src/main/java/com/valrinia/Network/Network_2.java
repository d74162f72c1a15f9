/*
 * Sends one request in the background in one of three modes and passes the reply to a
 * ResponseListener. networkCommunicate builds a Network_2, and its constructor picks a task by
 * dataType and starts it at once. Each task's doInBackground sends the request and collects the
 * body. Its onPostExecute then runs on the main thread and delivers a parsed JSONObject or a fixed
 * error message. All three tasks read the body and listener from the enclosing instance.
 */
package com.valrinia.Network;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class Network_2 {

    private String dataToSend;
    /**
     * Selects the mode, and only the exact strings post_json, get_json and string_json start a
     * request.
     */
    private String dataType;
    ResponseListener listener;
    String url;
    Context context;

    private Network_2(Context context, String dataType, String dataToSend, String url, ResponseListener listener) {
        this.dataToSend = dataToSend;
        this.dataType = dataType;
        this.listener = listener;
        this.url = url;

        if (context!=null){
            this.context=context;
        }

        // Any other dataType, including one that differs only in case, matches no case, so no task
        // starts and the listener is never called. A null dataType makes the string switch throw a
        // NullPointerException.
        switch (dataType){
            case "post_json":
                new NetworkTaskPostJson().execute(url);
                break;
            case "get_json":
                new NetworkTaskGetJson().execute(url);
                break;
            case "string_json":
                new NetworkTask().execute(url);
                break;
        }

    }

    public static void networkCommunicate(Context context, String dataType, String dataToSend, String url, ResponseListener listener) {
        new Network_2(context, dataType, dataToSend, url, listener);
    }


    private class NetworkTaskGetJson extends AsyncTask<String, Void, String> {

        /**
         * A static final String is allowed in this inner class because it is a compile-time
         * constant.
         */
        public static final String REQUEST_METHOD = "GET";

        @Override
        protected String doInBackground(String... strings) {

            String url = strings[0];
            String response = "";

            try {
                URL obj = new URL(url);
                HttpURLConnection conn = (HttpURLConnection) obj.openConnection();
                conn.setRequestMethod(REQUEST_METHOD);
                // Output is disabled, so a non-empty dataToSend makes getOutputStream throw. The
                // catch then returns an empty body and the listener gets listenError, so get_json
                // needs a null or empty body.
                conn.setDoOutput(false);

                // Headers must be added before the connection opens, because adding them after
                // connecting throws.
                conn.addRequestProperty("Accept", "application/json");
                conn.addRequestProperty("Content-Type", "application/json");

                if (dataToSend != null && !dataToSend.equals("")) {
                    OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                    wr.write(dataToSend);
                    wr.flush();
                    wr.close();
                }

                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder();
                String line = null;

                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                reader.close();

                response = sb.toString();
                return response;

            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, including the output case above, ends as an empty string, which
                // onPostExecute reports through listenError.
                return "";
            }
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            if (isJSONValid(response)) {
                try {
                    JSONObject object = new JSONObject(response);
                    listener.listenResponse(object);
                } catch (JSONException je) {
                    je.printStackTrace();
                }
            } else {
                listener.listenError("Network Connection Problem!");
            }


        }
    }

    private class NetworkTaskPostJson extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {

            String url = strings[0];
            String response = "";

            try {
                URL obj = new URL(url);
                HttpURLConnection conn = (HttpURLConnection) obj.openConnection();
                // The method and output are set before the connection opens. With a null or empty
                // dataToSend, the POST goes out with no body.
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);

                conn.addRequestProperty("Accept", "application/json");
                conn.addRequestProperty("Content-Type", "application/json");

                if (dataToSend != null && !dataToSend.equals("")) {
                    OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                    wr.write(dataToSend);
                    wr.flush();
                    wr.close();
                }

                // getInputStream throws for an HTTP error status, so a 4xx or 5xx reply is not
                // read as a body.
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder();
                String line = null;

                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                reader.close();

                response = sb.toString();
                return response;

            } catch (Exception e) {
                // A failure is printed and returns no body, so the listener gets the fixed error
                // text.
                e.printStackTrace();
                return "";
            }
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            // An empty body or one holding a JSON array fails this check. For example, a reply of
            // "[]" leads to listenError.
            if (isJSONValid(response)) {
                try {
                    JSONObject object = new JSONObject(response);
                    listener.listenResponse(object);
                } catch (JSONException je) {
                    // Parsing already succeeded in isJSONValid, so an exception here comes from
                    // the listener. It is only printed, and listenError is not called.
                    je.printStackTrace();
                }
            } else {
                listener.listenError("Network Connection Problem!");
            }


        }
    }

    /**
     * In plain mode no method or headers are set, so for an HTTP URL the request becomes a POST
     * when a body is written, and that body has no declared content type.
     */
    private class NetworkTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {

            String url = strings[0];
            String response = "";

            try {
                URL obj = new URL(url);
                URLConnection conn = obj.openConnection();
                conn.setDoOutput(true);


                if (dataToSend != null && !dataToSend.equals("")) {
                    OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                    wr.write(dataToSend);
                    wr.flush();
                    wr.close();
                }

                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder();
                String line = null;

                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                reader.close();

                response = sb.toString();
                return response;

            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            if (isJSONValid(response)) {
                try {
                    JSONObject object = new JSONObject(response);
                    listener.listenResponse(object);
                } catch (JSONException je) {
                    je.printStackTrace();
                }
            } else {
                listener.listenError("Network Connection Problem!");
            }


        }
    }

    /**
     * Returns true only when the whole text parses as a JSON object. The parse result is
     * discarded, so a valid reply is parsed twice, here and in onPostExecute.
     */
    public boolean isJSONValid(String test) {
        try {
            new JSONObject(test);
        } catch (JSONException ex) {

            return false;
        }
        return true;
    }
}
