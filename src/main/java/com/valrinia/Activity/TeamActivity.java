/*
 * Loads the membertree answer with the stored trackid and uid and shows it in one RecyclerView,
 * following a fixed order. onCreate sets up the list, calls setUpList to attach an adapter, then
 * starts the request, and a successful response goes through show. MembersActivity overrides
 * setUpList and show to reuse the same request with its own adapter and level filter, so these two
 * package-private hooks are the extension points. Failures and false status answers end in a
 * toast.
 */
package com.valrinia.Activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.valrinia.Adapter.TeamAdapter;
import com.valrinia.Constant.Constant;
import com.valrinia.Constant.QuickStartPreferences;
import com.valrinia.CustomProgressDialog;
import com.valrinia.Interface.RequestInterface;
import com.valrinia.Model.TeamDataModel;
import com.valrinia.Model.TeamModel;
import com.valrinia.Network.API;
import com.valrinia.R;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The levels of the user's team from membertree, one TeamAdapter row per level with its total,
 * active and non-active counts; a tapped level opens MembersActivity with that level.
 */
public class TeamActivity extends AppCompatActivity {

    RecyclerView _recyclerView;
    /**
     * Shared with TeamAdapter, so it is refilled in place by show rather than replaced.
     */
    ArrayList<TeamDataModel> teamArrayList = new ArrayList<>();
    TeamAdapter teamAdapter;
    /**
     * Private, so a subclass reaches the request only through the hooks; it is cleared in
     * onDestroy.
     */
    private CompositeDisposable mCompositeDisposable;
    CustomProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(this, R.drawable.custom_progress_layout);
        _recyclerView = findViewById(R.id.recyclerView_teamActivity);
        _recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // setUpList must run before the request starts, because show uses the adapter that
        // setUpList creates. A subclass that replaces one hook needs to replace the other to
        // match, as MembersActivity does.
        setUpList();
        memberTreeNetCall();
    }

    /** Titles the screen and gives the list its adapter: here, one row per level. */
    void setUpList() {
        // Default hook: a "Team Levels" title and one row per level.
        getSupportActionBar().setTitle("Team Levels");
        teamAdapter = new TeamAdapter(this, teamArrayList);
        _recyclerView.setAdapter(teamAdapter);
    }

    /** Shows the levels of a membertree answer. */
    void show(ArrayList<TeamDataModel> levels) {
        // Clearing first makes the answer replace the rows rather than append to them.
        teamArrayList.clear();
        teamArrayList.addAll(levels);
        teamAdapter.notifyDataSetChanged();
    }

    private void memberTreeNetCall() {
        if (Constant.isNetworkAvailable(this)) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            RequestInterface requestInterface = new Retrofit.Builder().baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(RequestInterface.class);
            // Both stored ids go with the request; the same answer serves this screen and
            // MembersActivity.
            mCompositeDisposable.add(requestInterface.memberTree(QuickStartPreferences.getString(this, "trackid"), QuickStartPreferences.getString(this, "uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        } else {
            Constant.toast(this, "Please check your internet connection");
        }
    }

    /**
     * With status true, the data goes through show, which a subclass may override to filter it;
     * with status false, the server message is toasted.
     */
    private void handleResponse(TeamModel model) {
        progressDialog.dismiss();
        if (model.isStatus()) {
            show(model.getData());
        } else {
            Constant.toast(this, model.getMessage());
        }
    }

    /**
     * Dismisses the non-cancelable dialog on any request or parse failure.
     */
    private void handleError(Throwable error) {
        progressDialog.dismiss();
        Constant.toast(this, "Network Connection Problem!");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up behaves like back; the superclass result is still returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the membertree request if it is still running, so show is never called on a
        // destroyed screen.
        mCompositeDisposable.clear();
    }
}
