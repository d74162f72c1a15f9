/*
 * Collects two typed ID numbers and five images, shows each image in a preview, and on submit
 * posts them all as Base64 JPEG strings to the "updateKYC" endpoint. A picker button stores its
 * slot in checkImage, checks the camera and storage permissions (asking first if needed), then
 * opens selectPhoto's camera-or-gallery chooser. onActivityResult decodes the returned image into
 * the bitmap field and preview that checkImage names, and on devices below N it first sends the
 * image through a crop step. The shared fields checkImage and _imageCaptureUri carry the state
 * from the click to the result callback. Submit runs checkValidation and then a single Volley
 * POST; a "true" status clears the form.
 */
package com.valrinia.Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.valrinia.Compressor_Imge.BitmapUtils;
import com.valrinia.Constant.Constant;
import com.valrinia.Constant.QuickStartPreferences;
import com.valrinia.CustomProgressDialog;
import com.valrinia.Network.VolleySingleton;
import com.valrinia.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import io.reactivex.disposables.CompositeDisposable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.valrinia.Network.API;

/**
 * Acts as the click listener for all six buttons itself, so one onClick method handles every
 * button by its view id.
 */
public class KycActivity extends AppCompatActivity implements View.OnClickListener {

    TextInputLayout _tilPanNumber;
    Button _btnPhoto, _btnIdProof, _btnAddressProof, _btnCheque, _btnSubmit,_btnbackAadhar;
    EditText _edtPanNumber, _edtAadharNumber;

    /**
     * Each preview is paired with the bitmap of the same slot below; _ivAddressProof shows
     * _bitmapAddressProof, and _ivAadharProof shows _bitmapaadharback.
     */
    ImageView _ivPhoto, _ivIdProof, _ivAddressProof, _ivAadharProof, _ivCheque;
    /**
     * Each bitmap stays null until an image is decoded for its slot; checkValidation needs all
     * five to be set, and a successful submit sets them back to null.
     */
    Bitmap _bitmapPhoto,_bitmapIdProof,_bitmapAddressProof,_bitmapaadharback, _bitmapCheque;

    /**
     * Slot selector, written by onClick before any picker opens and read by onActivityResult: 1
     * photo, 2 id proof, 3 address proof, 4 back Aadhar, 5 cheque; at 0 no button has been pressed
     * yet, so a result fills no field.
     */
    int checkImage = 0;

    /**
     * Set by doTakePhoto before the camera starts, because the capture branches read the image
     * from this field rather than from the result intent; a gallery pick replaces it with the
     * picked URI.
     */
    private Uri _imageCaptureUri;
    /**
     * Holds the last path worked out in onActivityResult: the output media file after a decode, or
     * on older devices the resolved source path before cropping.
     */
    String _photoPath;

    public static final int MY_PEQUEST_CODE = 123;
    /**
     * Order matters: onRequestPermissionsResult reads grantResults by position, index 0 camera, 1
     * read storage, 2 write storage.
     */
    String PERMISSIONS[] = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Last clicked view, kept so the permission callback has a view to anchor its Snackbar on.
     */
    private View view;
    CustomProgressDialog progressDialog;
    private CompositeDisposable mCompositeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view lookup below depends on this layout being set first; the pickers and
        // onActivityResult later write into the views found here.
        setContentView(R.layout.activity_kyc);

        // Shows the up arrow, which onOptionsItemSelected turns into back navigation.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Kyc");


        mCompositeDisposable = new CompositeDisposable();
        // Shown while the upload is in flight and hidden by both the response and the error
        // callback.
        progressDialog = new CustomProgressDialog(this,
                R.drawable.custom_progress_layout);

        _btnPhoto = findViewById(R.id.btn_kycActivity_Photo);
        _btnIdProof = findViewById(R.id.btn_kycActivity_idProof);
        _btnAddressProof = findViewById(R.id.btn_kycActivity_addressProof);
        _btnbackAadhar = findViewById(R.id.btn_kycActivity_backAadhar);
        _btnCheque = findViewById(R.id.btn_kycActivity_cheque);
        _btnSubmit = findViewById(R.id.btn_kycActivity_submit);

        _ivPhoto = findViewById(R.id.iv_kycActivity_Photo);
        _ivIdProof = findViewById(R.id.iv_kycActivity_idProof);
        _ivAddressProof = findViewById(R.id.iv_kycActivity_addressProof);
        _ivCheque = findViewById(R.id.iv_kycActivity_cheque);
        _ivAadharProof = findViewById(R.id.iv_kycActivity_backAadhar);

        _edtPanNumber = findViewById(R.id.edt_kycActivity_PanNo);
        _edtAadharNumber = findViewById(R.id.edt_kycActivity_AdharNo);

        // All six buttons go to this activity's onClick, which tells them apart by view id.
        _btnPhoto.setOnClickListener(this);
        _btnIdProof.setOnClickListener(this);
        _btnAddressProof.setOnClickListener(this);
        _btnbackAadhar.setOnClickListener(this);
        _btnCheque.setOnClickListener(this);
        _btnSubmit.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Stored before the switch so that a later Snackbar in onRequestPermissionsResult has the
        // pressed button to attach to.
        view = v;

        switch (v.getId()) {


            case R.id.btn_kycActivity_Photo:
                // The slot is recorded first, so it is already set whether the chooser opens now
                // or only after the permission dialog returns.
                checkImage = 1;
                // Without all three permissions it asks for them and stops here;
                // onRequestPermissionsResult opens the chooser once they are granted, using the
                // slot just set.
                if (!hasPermissions(KycActivity.this, PERMISSIONS)) {
                    ActivityCompat.requestPermissions(KycActivity.this, PERMISSIONS, MY_PEQUEST_CODE);
                } else {
                    selectPhoto();
                }
                break;
            case R.id.btn_kycActivity_idProof:
                checkImage = 2;
                if (!hasPermissions(KycActivity.this, PERMISSIONS)) {
                    ActivityCompat.requestPermissions(KycActivity.this, PERMISSIONS, MY_PEQUEST_CODE);
                } else {
                    selectPhoto();
                }
                break;

            case R.id.btn_kycActivity_addressProof:
                checkImage = 3;
                if (!hasPermissions(KycActivity.this, PERMISSIONS)) {
                    ActivityCompat.requestPermissions(KycActivity.this, PERMISSIONS, MY_PEQUEST_CODE);
                } else {
                    selectPhoto();
                }
                break;
            case R.id.btn_kycActivity_backAadhar:
                checkImage = 4;
                if (!hasPermissions(KycActivity.this, PERMISSIONS)) {
                    ActivityCompat.requestPermissions(KycActivity.this, PERMISSIONS, MY_PEQUEST_CODE);
                } else {
                    selectPhoto();
                }
                break;
            case R.id.btn_kycActivity_cheque:
                checkImage = 5;
                if (!hasPermissions(KycActivity.this, PERMISSIONS)) {
                    ActivityCompat.requestPermissions(KycActivity.this, PERMISSIONS, MY_PEQUEST_CODE);
                } else {
                    selectPhoto();
                }
                break;
            case R.id.btn_kycActivity_submit:
                // Validation and sending both happen inside uploadKycNetCall.
                uploadKycNetCall();
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so the user gets one message at a
     * time: PAN empty, Aadhar empty, Aadhar length, the five images in button order, then
     * connectivity.
     */
    private boolean checkValidation() {
        String panNumber = _edtPanNumber.getText().toString();
        String aadharNumber = _edtAadharNumber.getText().toString();

        // Text is not trimmed here, so a PAN of only spaces passes this check.
        if (panNumber.equals("")) {
            _edtPanNumber.setError("Please enter the pan number");
            _edtPanNumber.requestFocus();
            return false;
        }
        if (aadharNumber.equals("")) {
            _edtAadharNumber.setError("Please enter the Aadhar number");
            _edtAadharNumber.requestFocus();
            return false;
        }
        // Only the length is checked and it must be exactly 12; an 11-character entry or a
        // 13-character entry both fail, and the characters themselves are not looked at.
        if (aadharNumber.length() < 12 || aadharNumber.length() > 12) {
            _edtAadharNumber.setError("Please enter valid Aadhar number");
            _edtAadharNumber.requestFocus();
            return false;
        }
        // The images have no input field to attach an error to, so a missing image is reported
        // with a toast.
        if (_bitmapPhoto == null) {

            Constant.toast(this, "please choose the photo ");
            return false;
        }
        if (_bitmapIdProof == null) {
            Constant.toast(this, "please choose the id proof photo");
            return false;
        }
        if (_bitmapAddressProof == null) {
            Constant.toast(this, "please choose Aadhar front photo");
            return false;
        }
        if (_bitmapaadharback == null) {
            Constant.toast(this, "please choose Aadhar back photo");
            return false;
        }
        if (_bitmapCheque == null) {
            Constant.toast(this, "please choose the cheque photo");
            return false;
        }
        // Returns false without a message of its own when Constant.isNetworkAvailable reports no
        // network.
        if (!Constant.isNetworkAvailable(this)) {
            return false;
        }
        return true;
    }

    private void selectPhoto() {
        // Item 0 of this list opens the camera, and any other index opens the gallery.
        final CharSequence[] items = {"Take photo", "Choose from Gallery"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (item == 0) {
                    doTakePhoto();
                } else {
                    doTakeGallery();
                }
            }
        });

        builder.create().show();
    }

    private void doTakeGallery() {
        // The result comes back to onActivityResult with code 101 on every API level.
        Intent galleryIntent = new Intent(Intent.ACTION_PICK);

        galleryIntent.setType(MediaStore.Images.Media.CONTENT_TYPE);
        startActivityForResult(galleryIntent, 101);
    }

    private void doTakePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Every capture targets the same photo_temp.jpg path in the temp folder, so a new capture
        // replaces the previous file, whose image has already been decoded into its slot.
        String imagePath = BitmapUtils.getTempFolderPath();
        imagePath += "photo_temp.jpg";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, _imageCaptureUri = FileProvider.getUriForFile(this,
                    this.getPackageName() + ".provider",
                    new File(imagePath)));

            startActivityForResult(intent, 102);

        } else {
            // Below N a plain file URI is handed to the camera, and result code 100 sends the
            // capture through the crop step.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, _imageCaptureUri = Uri.fromFile(new File(imagePath)));
            startActivityForResult(intent, 100);
        }
    }

    /**
     * Request codes mean different things per API level. On N and above, 101 is gallery and 102 is
     * camera, both decoded with no crop, large images sampled down. Below N, 101 (gallery) and 100
     * (camera) both forward to the crop activity with code 102, and 102 decodes the crop's output
     * file. A cancelled pick or capture starts no crop.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            switch (requestCode) {

                // Gallery pick: the picked URI replaces _imageCaptureUri and is decoded into the
                // slot chosen by checkImage.
                case 101:
                    if (resultCode == RESULT_OK) {

                        _imageCaptureUri = data.getData();
                        try {
                            // The file is fetched only so its path can be recorded after decoding;
                            // the image itself is read from the URI.
                            File file = BitmapUtils.getOutputMediaFile(this);
                            InputStream stream = getContentResolver().openInputStream(_imageCaptureUri);
                            // Large photos are sampled down, since the bitmaps are held in memory
                            // until submit.
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inSampleSize = BitmapUtils.sampleSize(this, _imageCaptureUri);

                            // checkImage from 1 to 5 picks the field and preview; any other value
                            // decodes nothing, but the stream is still closed.
                            if (checkImage==1) {
                                // decodeStream returns null for data it cannot decode, which
                                // clears this slot so checkValidation asks for the image again.
                                _bitmapPhoto = BitmapFactory.decodeStream(stream, null, options);
                                _ivPhoto.setImageBitmap(_bitmapPhoto);
                            } else if (checkImage==2) {
                                _bitmapIdProof = BitmapFactory.decodeStream(stream, null, options);
                                _ivIdProof.setImageBitmap(_bitmapIdProof);
                            } else if (checkImage==3) {
                                _bitmapAddressProof = BitmapFactory.decodeStream(stream, null, options);
                                _ivAddressProof.setImageBitmap(_bitmapAddressProof);
                            }
                            else if (checkImage==4) {
                                _bitmapaadharback = BitmapFactory.decodeStream(stream, null, options);
                                _ivAadharProof.setImageBitmap(_bitmapaadharback);
                            }
                            else if (checkImage==5) {
                                _bitmapCheque = BitmapFactory.decodeStream(stream, null, options);
                                _ivCheque.setImageBitmap(_bitmapCheque);
                            }

                            stream.close();
                            _photoPath = file.getAbsolutePath();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }

                    break;

                // Camera capture: reads back the file the camera wrote through the FileProvider
                // URI that doTakePhoto stored, so this depends on _imageCaptureUri still holding
                // that URI.
                case 102:
                    if (resultCode == RESULT_OK) {

                        try {

                            File file = BitmapUtils.getOutputMediaFile(this);
                            InputStream stream = getContentResolver().openInputStream(_imageCaptureUri);
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // The same sampling as the gallery branch is used, so a full-size
                            // camera photo is scaled down in the same way.
                            options.inSampleSize = BitmapUtils.sampleSize(this, _imageCaptureUri);

                            if (checkImage==1) {
                                _bitmapPhoto = BitmapFactory.decodeStream(stream, null, options);
                                _ivPhoto.setImageBitmap(_bitmapPhoto);
                            } else if (checkImage==2) {
                                _bitmapIdProof = BitmapFactory.decodeStream(stream, null, options);
                                _ivIdProof.setImageBitmap(_bitmapIdProof);
                            } else if (checkImage==3) {
                                _bitmapAddressProof = BitmapFactory.decodeStream(stream, null, options);
                                _ivAddressProof.setImageBitmap(_bitmapAddressProof);
                            }
                            else if (checkImage==4) {
                                _bitmapaadharback = BitmapFactory.decodeStream(stream, null, options);
                                _ivAadharProof.setImageBitmap(_bitmapaadharback);
                            }
                            else if (checkImage==5) {
                                _bitmapCheque = BitmapFactory.decodeStream(stream, null, options);
                                _ivCheque.setImageBitmap(_bitmapCheque);
                            }

                            stream.close();
                            _photoPath = file.getAbsolutePath();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    break;
            }

        } else {

            // Older devices send the picked or captured image through the crop activity first
            switch (requestCode) {

                case 101:
                    // A cancelled pick breaks before data is read.
                    if (resultCode != RESULT_OK) {
                        break;
                    }
                    _imageCaptureUri = data.getData();
                    try {

                        // Sends the picked image to the system crop action, asking for a scaled
                        // 1:1 square of 256 by 256 that is written to the output media file.
                        _photoPath = BitmapUtils.getRealPathFromURI(this, _imageCaptureUri);
                        Intent intent = new Intent("com.android.camera.action.CROP");
                        intent.setDataAndType(_imageCaptureUri, "image/*");
                        intent.putExtra("crop", true);
                        intent.putExtra("scale", true);
                        intent.putExtra("outputX", 256);
                        intent.putExtra("outputY", 256);
                        intent.putExtra("aspectX", 1);
                        intent.putExtra("aspectY", 1);
                        intent.putExtra("noFaceDetection", true);
                        // The crop writes to the file BitmapUtils.getOutputMediaFile returns, and
                        // case 102 below reopens the file from that same call, so both calls must
                        // give the same path.
                        intent.putExtra("output", Uri.fromFile(BitmapUtils.getOutputMediaFile(this)));
                        startActivityForResult(intent, 102);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;

                // Camera capture on older devices: the image is already at the file URI set in
                // doTakePhoto, so the same crop is started on it.
                case 100:
                    if (resultCode != RESULT_OK) {
                        break;
                    }
                    try {
                        _photoPath = BitmapUtils.getRealPathFromURI(this, _imageCaptureUri);
                        Intent intent = new Intent("com.android.camera.action.CROP");
                        intent.setDataAndType(_imageCaptureUri, "image/*");
                        intent.putExtra("crop", true);
                        intent.putExtra("scale", true);
                        intent.putExtra("outputX", 256);
                        intent.putExtra("outputY", 256);
                        intent.putExtra("aspectX", 1);
                        intent.putExtra("aspectY", 1);
                        intent.putExtra("noFaceDetection", true);
                        intent.putExtra("output", Uri.fromFile(BitmapUtils.getOutputMediaFile(this)));
                        startActivityForResult(intent, 102);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    break;

                // Crop result, reached on older devices only through the crop started by cases 101
                // and 100.
                case 102:

                    if (resultCode == RESULT_OK) {

                        try {

                            File file = BitmapUtils.getOutputMediaFile(this);
                            InputStream stream = getContentResolver().openInputStream(Uri.fromFile(file));
                            // No sample size is set here, because the crop was already asked for
                            // 256 by 256 output.
                            BitmapFactory.Options options = new BitmapFactory.Options();

                            if (checkImage==1) {
                                _bitmapPhoto = BitmapFactory.decodeStream(stream, null, options);
                                _ivPhoto.setImageBitmap(_bitmapPhoto);
                            } else if (checkImage==2) {
                                _bitmapIdProof = BitmapFactory.decodeStream(stream, null, options);
                                _ivIdProof.setImageBitmap(_bitmapIdProof);
                            } else if (checkImage==3) {
                                _bitmapAddressProof = BitmapFactory.decodeStream(stream, null, options);
                                _ivAddressProof.setImageBitmap(_bitmapAddressProof);
                            }
                            else if (checkImage==4) {
                                _bitmapaadharback = BitmapFactory.decodeStream(stream, null, options);
                                _ivAadharProof.setImageBitmap(_bitmapaadharback);
                            }
                            else if (checkImage==5) {
                                _bitmapCheque = BitmapFactory.decodeStream(stream, null, options);
                                _ivCheque.setImageBitmap(_bitmapCheque);
                            }

                            stream.close();
                            _photoPath = file.getAbsolutePath();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    break;
            }
        }
    }

    /**
     * Returns true below M, where permissions are granted at install time, and also when the
     * context or the list is null; otherwise it returns false at the first permission not granted.
     * For example, with camera granted and write storage denied, it gives false on M and above.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == MY_PEQUEST_CODE) {

            if (grantResults.length > 0) {

                boolean _CAMERA = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean _READ_EXTERNAL = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                boolean _WRITE_EXTERNAL = grantResults[2] == PackageManager.PERMISSION_GRANTED;

                if (_CAMERA && _READ_EXTERNAL && _WRITE_EXTERNAL) {

                    // The slot chosen by the button press is still in checkImage, so the image
                    // goes into the right field.
                    selectPhoto();

                } else {
                    Snackbar.make(view, "Permission Denied", Snackbar.LENGTH_LONG).show();
                }
            }
        }

    }


    /**
     * Compresses to JPEG at quality 60 and Base64-encodes with DEFAULT flags, which wrap the
     * output in lines of 76 characters; each of the five images is sent to the server in this
     * form.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 60, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * Clears the PAN field's error as soon as it holds any text; it has no effect until it is
     * called, and each call adds another watcher.
     */
    public void removeError() {
        _edtPanNumber.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (_edtPanNumber.getText().toString().length() > 0) {
                    _edtPanNumber.setError(null);
                }
            }

        });

    }

    /**
     * The response must be a JSON array of objects, each with string fields "status" and
     * "message". Status "true" shows the message and resets the form, and "false" shows the
     * message only; any other reply shows "Server Error". The user id comes from the "trackid"
     * preference.
     */
    private void uploadKycNetCall() {
        // Nothing is sent unless checkValidation passes, so all five bitmaps are set when the
        // request is queued.
        if (checkValidation()) {
            progressDialog.show();
            final String UserId = QuickStartPreferences.getString(getApplicationContext(), "trackid");
            // POST to the base URL plus "updateKYC"; the form fields come from getParams below,
            // not from this constructor.
            StringRequest kycRequest = new StringRequest(Request.Method.POST, API.BASE_URL + "updateKYC", response -> {

                // Hidden first, so any reply, even one that fails to parse, dismisses the dialog.
                progressDialog.hide();
                try {

                    JSONArray ja = new JSONArray(response);
                    // Each element is handled in turn, so an array holding two objects gives two
                    // toasts.
                    for (int i = 0; i < ja.length(); i++) {
                        progressDialog.hide();
                        JSONObject js = ja.getJSONObject(i);

                        Intent intent = new Intent(this, HomeActivity.class);
                        intent.putExtra("trackid", UserId);
                        intent.putExtra("pan", _edtPanNumber.getText().toString().trim());
                        intent.putExtra("adhar", _edtAadharNumber.getText().toString().trim());
                        intent.putExtra("photo", getStringImage(_bitmapPhoto));
                        intent.putExtra("filename", "temp.jpg");
                        intent.putExtra("cancelcheque", getStringImage(_bitmapCheque));
                        intent.putExtra("chequeImgName", "temp.jpg");
                        intent.putExtra("adharback", getStringImage(_bitmapaadharback));
                        intent.putExtra("aadharImgName", "temp.jpg");
                        intent.putExtra("pancard", getStringImage(_bitmapIdProof));
                        intent.putExtra("idImgName", "temp.jpg");
                        intent.putExtra("adharFront", getStringImage(_bitmapAddressProof));
                        intent.putExtra("addressImgName", "temp.jpg");

                        Log.e("ContentValues", "response : " + js.toString());
                        // A missing "status" or "message" key throws JSONException, which is
                        // caught below and shown as "Server Error".
                        String status = js.getString("status");
                        String message = js.getString("message");
                        if (js != null) {
                            // On success the form returns to its empty state: the text is cleared,
                            // the bitmaps are set to null so checkValidation asks for new images,
                            // and the previews go back to the placeholder drawable.
                            if (status.equals("true")) {
                                progressDialog.hide();
                                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                                _edtPanNumber.setText("");
                                _edtAadharNumber.setText("");
                                _bitmapPhoto=null;
                                _bitmapIdProof=null;
                                _bitmapAddressProof=null;
                                _bitmapaadharback=null;
                                _bitmapCheque=null;
                                _ivPhoto.setImageResource(R.drawable.photos);
                                _ivIdProof.setImageResource(R.drawable.photos);
                                _ivAddressProof.setImageResource(R.drawable.photos);
                                _ivAadharProof.setImageResource(R.drawable.photos);
                                _ivCheque.setImageResource(R.drawable.photos);
                            }
                            // On failure the entries stay as they are, so the user can correct
                            // them and submit again; a status other than "true" or "false" shows
                            // no toast for that element.
                            if (status.equals("false")) {
                                progressDialog.hide();
                                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Server Error", Toast.LENGTH_LONG).show();
                }
            }, error -> {
                progressDialog.hide();
                // NoConnectionError is a subclass of NetworkError in Volley, so it is tested here,
                // before the NetworkError branch, and shows the timeout text.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    Toast.makeText(getApplicationContext(),
                            "Time Out Error", Toast.LENGTH_LONG).show();
                } else if (error instanceof AuthFailureError) {
                    Toast.makeText(getApplicationContext(),
                            "Authentication Error", Toast.LENGTH_LONG).show();
                } else if (error instanceof ServerError) {
                    Toast.makeText(getApplicationContext(),
                            "Server Error", Toast.LENGTH_LONG).show();
                } else if (error instanceof NetworkError) {
                    Toast.makeText(getApplicationContext(),
                            "Network Error", Toast.LENGTH_LONG).show();
                } else if (error instanceof ParseError) {
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("trackid", UserId);
                    params.put("pan", _edtPanNumber.getText().toString().trim());
                    params.put("adhar", _edtAadharNumber.getText().toString().trim());
                    params.put("photo", getStringImage(_bitmapPhoto));
                    // Every image is sent with the same fixed file name, temp.jpg.
                    params.put("filename", "temp.jpg");
                    params.put("cancelcheque", getStringImage(_bitmapCheque));
                    params.put("chequeImgName", "temp.jpg");
                    params.put("adharback", getStringImage(_bitmapaadharback));
                    params.put("aadharImgName", "temp.jpg");
                    params.put("pancard", getStringImage(_bitmapIdProof));
                    params.put("idImgName", "temp.jpg");
                    params.put("adharFront", getStringImage(_bitmapAddressProof));
                    params.put("addressImgName", "temp.jpg");
                    return params;
                }
            };
            // The five images make a large body: it gets a minute and is never sent twice.
            kycRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // The shared queue from VolleySingleton is used, built on the application context so
            // it does not hold this activity.
            VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(kycRequest);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops anything held in the disposable container when the activity is destroyed.
        mCompositeDisposable.clear();
    }
}
