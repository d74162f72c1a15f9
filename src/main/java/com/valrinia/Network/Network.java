/*
 * Sends one request in the background and hands the reply to a ResponseListener.
 * networkCommunicate creates a Network, and its constructor starts a NetworkTask at once.
 * doInBackground writes the optional body and reads the reply. onPostExecute then runs on the main
 * thread and passes a parsed JSONObject to listenResponse or a fixed message to listenError. A
 * JSON array reply fails the object check, so the array overload is never called.
 */
package com.valrinia.Network;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class Network {

    private String dataToSend;
    ResponseListener listener;
    ProgressDialog progressDialog;
    String url;
    Context context;

    private Network(Context context, String dataToSend, String url, ResponseListener listener) {
        this.dataToSend = dataToSend;
        this.listener = listener;
        this.url = url;
        if (context!=null){
            this.context=context;
        }

        // Starting the task inside the constructor makes creation the whole call.
        // AsyncTask.execute has to run on the main thread, so networkCommunicate must be called
        // from there.
        new NetworkTask().execute(url);
    }

    public static void networkCommunicate(Context context, String dataToSend, String url, ResponseListener listener) {
        new Network(context, dataToSend, url, listener);
    }


    private class NetworkTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {

            String url = strings[0];
            String response = "";

            try {
                URL obj = new URL(url);
                URLConnection conn = obj.openConnection();
                // Output must be enabled before the connection opens. For an HTTP URL, writing a
                // body through it sends the request as POST.
                conn.setDoOutput(true);


                if (dataToSend != null && !dataToSend.equals("")) {
                    OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                    wr.write(dataToSend);
                    wr.flush();
                    wr.close();
                }

                // For an HTTP reply with an error status, getInputStream throws, so an error reply
                // becomes an empty body.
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

    public boolean isJSONValid(String test) {
        try {
            new JSONObject(test);
        } catch (JSONException ex) {

            return false;
        }
        return true;
    }
}
