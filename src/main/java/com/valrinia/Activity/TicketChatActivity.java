package com.valrinia.Activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.valrinia.Adapter.TicketChatAdapter;
import com.valrinia.Constant.Constant;
import com.valrinia.Constant.QuickStartPreferences;
import com.valrinia.CustomProgressDialog;
import com.valrinia.Interface.RequestInterface;
import com.valrinia.Model.CheckStatusModel;
import com.valrinia.Model.TicketChatDataModel;
import com.valrinia.Model.TicketChatModel;
import com.valrinia.Network.API;
import com.valrinia.R;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The conversation of the support ticket passed in the "tokenNo" and "title" extras: its messages
 * from ticketdetails, and a reply sent with addTicketChat, after which the messages load again.
 */
public class TicketChatActivity extends AppCompatActivity {

    RecyclerView _recyclerView;
    EditText _edtMessage;
    Button _btnSend;
    TicketChatAdapter ticketChatAdapter;
    ArrayList<TicketChatDataModel> chatArrayList = new ArrayList<>();
    String tokenNo, title;

    private CompositeDisposable mCompositeDisposable;
    CustomProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_chat);

        tokenNo = getIntent().getStringExtra("tokenNo");
        title = getIntent().getStringExtra("title");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(title);

        initialization();
    }

    public void initialization() {
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(this, R.drawable.custom_progress_layout);

        _recyclerView = findViewById(R.id.recyclerView_ticketChatActivity);
        ticketChatAdapter = new TicketChatAdapter(this, chatArrayList);
        _recyclerView.setLayoutManager(new LinearLayoutManager(this));
        _recyclerView.setAdapter(ticketChatAdapter);

        _edtMessage = findViewById(R.id.edt_ticketChatActivity_message);
        _btnSend = findViewById(R.id.btn_ticketChatActivity_send);
        _btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replyNetCall();
            }
        });

        chatNetCall();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private RequestInterface requestInterface() {
        return new Retrofit.Builder()
                .baseUrl(API.BASE_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(RequestInterface.class);
    }

    private void chatNetCall() {
        if (Constant.isNetworkAvailable(this)) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            mCompositeDisposable.add(requestInterface().ticketChatDetails(
                    QuickStartPreferences.getString(this, "trackid"), QuickStartPreferences.getString(this, "uid"), tokenNo)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    private void handleResponse(TicketChatModel model) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (model.isStatus()) {
            chatArrayList.clear();
            chatArrayList.addAll(model.getData());
            ticketChatAdapter.notifyDataSetChanged();
            _recyclerView.scrollToPosition(chatArrayList.size() - 1);
        } else {
            Constant.toast(this, model.getMessage());
        }
    }

    /**
     * The reply goes to the same ticket; only an empty message is refused here.
     */
    private void replyNetCall() {
        if (_edtMessage.getText().toString().equals("")) {
            _edtMessage.setError("Please enter the message");
        } else if (Constant.isNetworkAvailable(this)) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            mCompositeDisposable.add(requestInterface().addTicketChat(
                    QuickStartPreferences.getString(this, "trackid"), QuickStartPreferences.getString(this, "uid"),
                    title, _edtMessage.getText().toString(), tokenNo)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    private void handleResponse(CheckStatusModel model) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Constant.toast(this, model.getMessage());
        if (model.isStatus()) {
            _edtMessage.setText("");
            chatNetCall();
        }
    }

    private void handleError(Throwable error) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Constant.toast(this, "Network Connection Problem!");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCompositeDisposable.clear();
    }
}
