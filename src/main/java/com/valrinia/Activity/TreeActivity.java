/*
 * Builds a team screen and picks one of two fetches. initialization reads trackid and uid from
 * preferences, then wires the RecyclerView and swipe refresh and calls load. A name extra replaces
 * the track id and the title. The direct-member path posts through the shared Volley queue and
 * parses the JSON by hand into a DirectMemberAdapter. The tree path goes through Retrofit and
 * RxJava, with results on the main thread, into a TreeAdapter. Each successful response replaces
 * the RecyclerView's adapter, so whichever response arrives last decides what is shown.
 */
package com.valrinia.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valrinia.Adapter.DirectMemberAdapter;
import com.valrinia.Adapter.TreeAdapter;
import com.valrinia.Constant.Constant;
import com.valrinia.Constant.QuickStartPreferences;
import com.valrinia.CustomProgressDialog;
import com.valrinia.Interface.RequestInterface;
import com.valrinia.Model.DirctMemberDataModel;
import com.valrinia.Model.TreeDataModel;
import com.valrinia.Model.TreeModel;
import com.valrinia.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.valrinia.Network.API;
import com.valrinia.Network.VolleySingleton;

/**
 * Lists the user's direct members, fetched with Volley on create and on every swipe-to-refresh.
 * Opened for a tapped member (extras trackid and name), it shows that member's tree instead:
 * treeReportNetCall fills the same RecyclerView with a TreeAdapter.
 */
public class TreeActivity extends AppCompatActivity {

    /**
     * Backing list for TreeAdapter. handleResponse clears and refills this same instance on each
     * tree response instead of replacing it.
     */
    ArrayList<TreeDataModel> treeArrayList = new ArrayList<>();

    TreeAdapter treeAdapter;

    RecyclerView _recyclerView;
    /**
     * Holds only the Retrofit subscriptions. It is created in initialization, so treeReportNetCall
     * must not run before that.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Used only by the tree path. The direct-member path creates its own ProgressDialog on each
     * call.
     */
    CustomProgressDialog progressDialog;

    /**
     * Static, so the value is shared by every instance of this screen. When it is 1,
     * treeReportNetCall uses the track id read at initialization (the tapped member's) rather than
     * reading preferences again.
     */
    public static int loadMoreData;
    /**
     * Holds the stored trackid unless a name extra is present. In that case it holds the trackid
     * extra.
     */
    String trackId;
    /**
     * When this is non-null, load takes the tree path and the action bar shows this name as its
     * title.
     */
    String memberName;
    String uid = "";

    SwipeRefreshLayout sw_refresh;
    /**
     * Set on every treeReportNetCall and passed to the TreeAdapter built from that response.
     */
    String userMemberId;

    DirectMemberAdapter directMemberAdapter;
    /**
     * Replaced with a new list on each response rather than cleared, so an adapter already on
     * screen keeps its old list until a new adapter is set.
     */
    ArrayList<DirctMemberDataModel> directModelArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tree);

        // Relies on the theme providing an action bar, because getSupportActionBar returns null
        // without one.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("My Team");

        initialization();
    }

    public void initialization() {

        trackId = QuickStartPreferences.getString(this, "trackid");
        uid = QuickStartPreferences.getString(this, "uid");
        memberName = getIntent().getStringExtra("name");
        if (memberName != null) {
            // The trackid extra is read only when the name extra is present. A screen opened
            // without a name always works from the user's own stored id.
            trackId = getIntent().getStringExtra("trackid");
            getSupportActionBar().setTitle(memberName);
        }

        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(this, R.drawable.custom_progress_layout);

        _recyclerView = findViewById(R.id.recyclerView_treeActivity);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        _recyclerView.setLayoutManager(layoutManager);
        _recyclerView.setHasFixedSize(true);
        _recyclerView.setItemAnimator(new DefaultItemAnimator());

        sw_refresh = findViewById(R.id.sw_refresh_treeActivity);
        // Each swipe runs load again, which takes the same path that was chosen at creation.
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                load();
                // Stops the swipe indicator at once, without waiting for the request. The progress
                // dialogs show the wait instead.
                sw_refresh.setRefreshing(false);

            }
        });

        load();

    }

    /** A tapped member's tree, or else the direct members. */
    private void load() {
        if (memberName != null) {
            treeReportNetCall();
        } else {
            dirctMemberTask(trackId, uid);
        }
    }

    private void dirctMemberTask(String trackId, String uid) {
        // Not cancelable, so the user cannot leave this dialog until either the response or the
        // error listener dismisses it.
        ProgressDialog pd = new ProgressDialog(TreeActivity.this);
        pd.setMessage("please wait...");
        pd.setCancelable(false);
        pd.show();


        // A POST with no body. Both values travel in the query string, concatenated without
        // encoding. For example, trackId A1 and uid 7 give BASE_URL +
        // "GenealogyDirectList?trackid=A1&UID=7".
        StringRequest stringRequest = new StringRequest(Request.Method.POST, API.BASE_URL + "GenealogyDirectList?trackid=" + trackId + "&UID=" + uid,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        pd.dismiss();
                        try {
                            directModelArrayList = new ArrayList<>();

                            JSONObject object = new JSONObject(response);
                            // getString throws JSONException if a key is missing. That is caught
                            // below after pd is already dismissed, and a parsing error is shown.
                            // JSONObject.getString turns a boolean true into "true", so the status
                            // check works whether the server sends a boolean or a string.
                            String message = object.getString("message");
                            String status = object.getString("status");
                            if (status.equals("true")) {
                                JSONArray jsonArray = object.getJSONArray("data");
                                // An empty data array only shows a toast. The adapter is not
                                // replaced, so any list already on screen stays.
                                if (jsonArray.length() == 0) {
                                    pd.hide();
                                    Toast.makeText(getApplicationContext(), "Data not Available..", Toast.LENGTH_LONG).show();
                                } else {
                                    // Every field is read with getString. If any member lacks one
                                    // of these keys, the whole loop aborts into the catch, and no
                                    // members from this response are shown.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        DirctMemberDataModel model = new DirctMemberDataModel();
                                        JSONObject object1 = jsonArray.getJSONObject(i);
                                        model.setId(object1.getString("id"));
                                        model.setName(object1.getString("name"));
                                        model.setTrackid(object1.getString("trackid"));
                                        model.setEmail(object1.getString("email"));
                                        model.setPhone(object1.getString("phone"));
                                        model.setStatus(object1.getString("status"));
                                        model.setReferral(object1.getString("referral"));
                                        model.setSponsorid(object1.getString("sponsorid"));
                                        model.setPlacement(object1.getString("placement"));
                                        model.setJdate(object1.getString("jdate"));
                                        model.setPackage(object1.getString("package"));
                                        directModelArrayList.add(model);

                                    }
                                    // A new adapter on each success, bound to the freshly built
                                    // list.
                                    directMemberAdapter = new DirectMemberAdapter(TreeActivity.this, directModelArrayList);
                                    _recyclerView.setAdapter(directMemberAdapter);
                                    pd.hide();

                                }
                            } else {
                                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Parsing error! Please try again after some time!!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                String message = null;
                // Maps the Volley error type to a user message. For any other error type, message
                // stays null.
                if (error instanceof NetworkError) {
                    message = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ServerError) {
                    message = "The server could not be found. Please try again after some time!!";
                } else if (error instanceof AuthFailureError) {
                    message = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ParseError) {
                    message = "Parsing error! Please try again after some time!!";
                } else if (error instanceof NoConnectionError) {
                    message = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof TimeoutError) {
                    message = "Connection TimeOut! Please check your internet connection.";
                }
                Toast.makeText(getApplicationContext(), message,
                        Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }) {
        };
        // Starts with a 30000 ms timeout and uses Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Volley requests are not added to mCompositeDisposable, so onDestroy does not cancel
        // them.
        VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow behaves exactly like the back button.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public void treeReportNetCall() {
        // When offline, nothing happens here: no dialog, no message, and the list is unchanged.
        if (Constant.isNetworkAvailable(this)) {
            progressDialog.show();
            progressDialog.setCancelable(false);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface requestInterface = retrofit.create(RequestInterface.class);

            // When loadMoreData is 0 or any value other than 1, the id comes fresh from
            // preferences, so a tapped member's tree is shown only when the flag is 1.
            if (loadMoreData == 1) {
                userMemberId = trackId;
            } else {
                userMemberId = QuickStartPreferences.getString(this, "trackid");
            }

            // The request runs on the io scheduler, and the callbacks run on the main thread so
            // they can update views.
            mCompositeDisposable.add(requestInterface.treeReport(userMemberId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(response -> handleResponse(response), throwable -> handleError(throwable)));
        }
    }

    private void handleResponse(TreeModel model) {
        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

        }

        // Cleared before the status check, so a false status leaves the backing list empty.
        treeArrayList.clear();

        if (model.isStatus()) {

            treeArrayList.addAll(model.getData());

            // Receives the id that was actually requested, so the adapter and the request agree on
            // whose tree this is.
            treeAdapter = new TreeAdapter(this, treeArrayList, userMemberId);
            _recyclerView.setAdapter(treeAdapter);
            treeAdapter.notifyDataSetChanged();
        } else {
            Constant.toast(this, model.getMessage());
        }
    }

    private void handleError(Throwable error) {
        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

        }
        // Any Throwable shows this same message, including a failure to convert the response.
        Constant.toast(this, "Network Connection Problem!");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes pending subscriptions so their callbacks cannot touch views after destruction.
        // The composite stays reusable.
        mCompositeDisposable.clear();
    }
}
