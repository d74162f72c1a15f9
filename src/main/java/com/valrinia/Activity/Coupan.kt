/*
 * Shows a screen that fetches the coupon list over HTTP when it opens and lists each coupon's code
 * in a spinner. onCreate prepares the progress dialog and spinner, then calls getCoupan, which
 * builds a Retrofit client and queues the request. The callback closes the dialog, refills the
 * shared coupon list and calls setCoupanCode to bind that list to the spinner. The list must be
 * filled before the spinner is bound, because spinner positions are used as indices into it, and
 * the code of the chosen coupon is kept in coupanCode.
 */
package com.valrinia.Activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.valrinia.CustomProgressDialog
import com.valrinia.Interface.RequestInterface
import com.valrinia.Network.API
import com.valrinia.Model.CoupenDataModel
import com.valrinia.Model.CoupenModel
import com.valrinia.R

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class Coupan : AppCompatActivity() {
    private var mCompositeDisposable: CompositeDisposable? = null
    private var ddlCoupan: Spinner? = null
    var progressDialog: CustomProgressDialog? = null
    /**
     * Spinner position i reads element i of this list, so the list and the spinner adapter must
     * change together.
     */
    private val coupenDataModelArrayList = ArrayList<CoupenDataModel>()

    private var coupanCode = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coupan2)
        this.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        this.supportActionBar!!.title = "getCoupan"

        mCompositeDisposable = CompositeDisposable()
        progressDialog = CustomProgressDialog(this, R.drawable.custom_progress_layout)


        ddlCoupan = findViewById(R.id.ddlCoupan)

        // Called last because the response callback uses both progressDialog and ddlCoupan.
        getCoupan()
    }

    // Get coupons
    private fun getCoupan() {

        progressDialog!!.show()
        progressDialog!!.setCancelable(false)

        // Connect and read timeouts are each 100 seconds, and a new client is built on every call.
        val client = OkHttpClient.Builder()
            .connectTimeout(100, TimeUnit.SECONDS)
            .readTimeout(100, TimeUnit.SECONDS).build()

        val retrofit = Retrofit.Builder()
            .baseUrl(API.BASE_URL)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        val requestInterface = retrofit.create(RequestInterface::class.java)

        // The request runs in the background, and Retrofit on Android delivers both callbacks on
        // the main thread, so views can be touched there.
        requestInterface.getcoupons().enqueue(object : Callback<CoupenModel> {
            override fun onResponse(call: Call<CoupenModel>, response: Response<CoupenModel>) {
                if (progressDialog!!.isShowing && progressDialog != null) {
                    progressDialog!!.dismiss()

                }

                // The list is cleared on every response, so a successful load replaces the old
                // entries instead of adding to them.
                coupenDataModelArrayList.clear()

                if (response.isSuccessful) {
                    // A successful response is assumed to carry a body, and a null body throws
                    // here.
                    val result = response.body()!!

                    if (result.isSuccess) {

                        coupenDataModelArrayList.addAll(result.data)
                        setCoupanCode()
                    } else {
                        Toast.makeText(applicationContext, result.message, Toast.LENGTH_LONG).show()
                    }
                } else {
                    Toast.makeText(applicationContext, "Network Connection Problem!", Toast.LENGTH_LONG).show()
                }
            }

            // On a transport failure only the dialog is closed, and the list and spinner keep
            // their earlier state.
            override fun onFailure(call: Call<CoupenModel>, t: Throwable) {
                if (progressDialog!!.isShowing && progressDialog != null) {
                    progressDialog!!.dismiss()
                }

            }
        })
    }


    fun setCoupanCode()
    {
        // Codes are added in list order, so three coupons give spinner positions 0 to 2, which
        // match list indices 0 to 2.
        val codes = ArrayList<Any>()
        for (i in 0 until coupenDataModelArrayList.size) {
            codes.add(coupenDataModelArrayList[i].code)
        }
        val arrayAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, codes)
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        ddlCoupan!!.adapter = arrayAdapter
        // A spinner usually reports its first item as selected once the adapter is set, so the
        // first code is stored and toasted on load.
        ddlCoupan!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                coupanCode = coupenDataModelArrayList[position].code.toString()
                Toast.makeText(applicationContext, coupanCode, Toast.LENGTH_LONG).show()

            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar Up arrow acts like the back button, then the event still goes on to the
            // superclass.
            android.R.id.home -> {
                onBackPressed()

            }
        }
        return super.onOptionsItemSelected(item)
    }
}
