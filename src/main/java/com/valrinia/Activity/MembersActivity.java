package com.valrinia.Activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.valrinia.Adapter.MemberAdapter;
import com.valrinia.Constant.Constant;
import com.valrinia.Constant.QuickStartPreferences;
import com.valrinia.CustomProgressDialog;
import com.valrinia.Interface.RequestInterface;
import com.valrinia.Model.Member;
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
 * The members of one level of the user's team (extra "level", from TeamAdapter), taken from
 * membertree and shown with MemberAdapter.
 */
public class MembersActivity extends AppCompatActivity {

    RecyclerView _recyclerView;
    ArrayList<Member> memberArrayList = new ArrayList<>();
    MemberAdapter memberAdapter;
    int level;
    private CompositeDisposable mCompositeDisposable;
    CustomProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_members);
        level = getIntent().getIntExtra("level", 0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Level " + level);

        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(this, R.drawable.custom_progress_layout);
        _recyclerView = findViewById(R.id.recyclerView_membersActivity);
        _recyclerView.setLayoutManager(new LinearLayoutManager(this));
        memberAdapter = new MemberAdapter(this, memberArrayList);
        _recyclerView.setAdapter(memberAdapter);
        memberTreeNetCall();
    }

    private void memberTreeNetCall() {
        if (Constant.isNetworkAvailable(this)) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            RequestInterface requestInterface = new Retrofit.Builder().baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(RequestInterface.class);
            mCompositeDisposable.add(requestInterface.memberTree(QuickStartPreferences.getString(this, "trackid"), QuickStartPreferences.getString(this, "uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        } else {
            Constant.toast(this, "Please check your internet connection");
        }
    }

    private void handleResponse(TeamModel model) {
        progressDialog.dismiss();
        if (model.isStatus()) {
            memberArrayList.clear();
            for (TeamDataModel team : model.getData()) {
                if (team.getLevel() == level) {
                    memberArrayList.addAll(team.getMembers());
                }
            }
            memberAdapter.notifyDataSetChanged();
        } else {
            Constant.toast(this, model.getMessage());
        }
    }

    private void handleError(Throwable error) {
        progressDialog.dismiss();
        Constant.toast(this, "Network Connection Problem!");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCompositeDisposable.clear();
    }
}
