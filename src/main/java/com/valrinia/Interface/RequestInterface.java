/*
 * Declares the backend's HTTP endpoints as a Retrofit service interface. A Retrofit instance turns
 * each method into a request on a path relative to its base URL, and its converter parses the
 * response body into the declared model class. Methods that return Observable send a new request
 * each time they are subscribed and need an RxJava 2 call adapter on that Retrofit instance.
 * Methods that return Call are run with execute or enqueue. Many calls send trackid and UID as URL
 * query parameters, while passwords, pins and passcodes go in a form-encoded body.
 */
package com.valrinia.Interface;

import com.valrinia.Model.AccountReportModel;
import com.valrinia.Model.ActivatModel;
import com.valrinia.Model.AddCustomerModel;
import com.valrinia.Model.AddFundModel;
import com.valrinia.Model.BankDetailsModel;
import com.valrinia.Model.BankModel;
import com.valrinia.Model.BeneficiaryModel;
import com.valrinia.Model.CaptchaModel;
import com.valrinia.Model.CheckStatusModel;
import com.valrinia.Model.CountryModel;
import com.valrinia.Model.CoupenModel;
import com.valrinia.Model.CustomerReportModel;
import com.valrinia.Model.DashboardLinkModel;
import com.valrinia.Model.DashboardModel;
import com.valrinia.Model.DirectIncomeModel;
import com.valrinia.Model.FetchBill;
import com.valrinia.Model.FundTransferReportModel;
import com.valrinia.Model.GetProductModel;
import com.valrinia.Model.LinkDetailsModel;
import com.valrinia.Model.LoginModel;
import com.valrinia.Model.MakePinRequestModel;
import com.valrinia.Model.OperatorModel;
import com.valrinia.Model.Otp;
import com.valrinia.Model.PinReportModel;
import com.valrinia.Model.PlanListModel;
import com.valrinia.Model.ProductModel;
import com.valrinia.Model.ProfileModel;
import com.valrinia.Model.RechargeReportModel;
import com.valrinia.Model.SendMoneyModel;
import com.valrinia.Model.TeamModel;
import com.valrinia.Model.TicketChatModel;
import com.valrinia.Model.TicketConversationModel;
import com.valrinia.Model.TicketReportModel;
import com.valrinia.Model.TransactionReport;
import com.valrinia.Model.TreeModel;
import com.valrinia.Model.UpgradeReportModel;
import com.valrinia.Model.WithdrawalReportModel;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The interface keeps no state of its own, so one proxy from Retrofit's create can serve any
 * number of requests. A null argument for a Query or Field parameter is left out of the request
 * rather than sent as an empty value.
 */
public interface RequestInterface {

    /**
     * Only Password goes in the form body; the other six values are added to the URL. With
     * FormUrlEncoded, Retrofit rejects the method unless at least one Field parameter remains, so
     * moving Password to Query means dropping that annotation too.
     */
    @FormUrlEncoded
    @POST("register")
    Observable<LoginModel> register(@Query("Name") String Name, @Query("SponsorID") String SponsorID, @Query("Email") String Email, @Query("Mobile") String Mobile, @Query("country") String country, @Field("Password") String Password, @Query("request") String request);
    /**
     * Both the mobile number and the otp value travel in the query string of the POST, which has
     * no body.
     */
    @POST("sendotp")
    Observable<CheckStatusModel> sendOtp(@Query("mobile") String mobile, @Query("otp") String otp);
    @POST("GetCaptcha")
    Observable<CaptchaModel> getCaptcha();
    @POST("Getcountry")
    Observable<CountryModel> getCountry();
    @POST("validSponser?")
    Observable<CheckStatusModel> validSponserId(@Query("sponserid") String sponserid);
    /**
     * The wire name comes from the Query annotation, so the Java parameter key is sent as trackid,
     * and renaming Java parameters changes nothing in the request.
     */
    @POST("Dashboard")
    Observable<DashboardModel> getDashboard(@Query("trackid") String key, @Query("UID") String uid);
    @POST("banklist")
    Observable<BankModel> getBanks();
    /**
     * All four values are strings, so no numeric check of amount happens here. Callers must keep
     * the positional order, because swapping two strings still compiles.
     */
    @POST("fundtransfer")
    Observable<CheckStatusModel> fundTransfer(@Query("trackid") String key, @Query("UID") String uid, @Query("amount") String amount, @Query("trackidto") String trackidto);
    @POST("FundtransferToMain")
    Observable<CheckStatusModel> fundtransferToMain(@Query("trackid") String key, @Query("UID") String uid, @Query("amount") String amount);
    /**
     * Nine positional string parameters map one to one onto query names. Lower-case uid here,
     * where other endpoints use UID, is sent exactly as annotated.
     */
    @POST("updateBankdetails")
    Observable<CheckStatusModel> updateBankdetails(@Query("trackid") String key, @Query("uid") String uid,  @Query("pan") String pan, @Query("AccountName") String accountname, @Query("AccountNo") String accountno, @Query("BankName") String bankname, @Query("Branch") String branch,  @Query("ifsc") String ifsc,  @Query("type") String type);
    @POST("updatecontact")
    Observable<CheckStatusModel> updatecontactDetails(@Query("trackid") String key, @Query("uid") String uid,  @Query("homemobile") String homemobile, @Query("address") String address,  @Query("city") String city,  @Query("district") String district,  @Query("state") String state,  @Query("country") String country,  @Query("pincode") String pincode);

    @POST("updatePersonaldetails")
    Observable<CheckStatusModel> updatePersonaldetails(@Query("trackid") String key, @Query("uid") String uid, @Query("dob") String dob, @Query("gender") String gender, @Query("father") String father, @Query("mother") String mother);
    /**
     * Identifiers go in the URL and both passwords go in the form body. changePasscode further
     * down uses the same field names but a different path.
     */
    @FormUrlEncoded
    @POST("changepassword?")
    Observable<CheckStatusModel> changePassword(@Query("trackid") String key, @Query("uid") String uid, @Field("oldpassword") String oldpassword, @Field("newpassword") String newpassword);
    @POST("updateProfile?")
    Observable<CheckStatusModel> updateUserProfile(@Query("trackid") String key, @Query("uid") String uid, @Query("name") String name, @Query("email") String email, @Query("mobile") String mobilecontact, @Query("country") String country, @Query("btc") String btcaddress, @Query("eth") String ethaddress);

    @POST("FundRepoort?")
    Observable<TransactionReport> FundRepoort(@Query("trackid") String key, @Query("UID") String uid);

    @POST("GetProducts")
    Observable<GetProductModel> GetProducts();

    @POST("AccoutReport")
    Observable<AccountReportModel> getAccountReport(@Query("trackid") String key, @Query("UID") String uid);

    /**
     * Shares the topup path with the topup method further down, which sends amount and sponserid
     * instead of ProductId. The two requests differ only in which query parameters they carry.
     */
    @POST("topup?")
    Observable<CheckStatusModel> topUpActivate(@Query("trackid") String key, @Query("UID") String uid, @Query("ProductId") String ProductId);

    @POST("ForgetAccount?")
    Observable<CheckStatusModel> forgotPassword(@Query("Email") String Email);

    /**
     * A successful pin check is parsed into LoginModel, the same response class that login and
     * register use.
     */
    @FormUrlEncoded
    @POST("checkpin")
    Observable<LoginModel> checkPinCode(@Query("trackid") String key, @Query("uid") String uid, @Field("pin") String pin);

    @FormUrlEncoded
    @POST("setpin")
    Observable<CheckStatusModel> setPinCode(@Query("trackid") String key, @Query("uid") String uid, @Field("pin") String pin);

    @FormUrlEncoded
    @POST("updatepin")
    Observable<CheckStatusModel> changePinCode(@Query("trackid") String key, @Query("uid") String uid, @Field("newpin") String newpin, @Field("oldpin") String oldpin);

    /**
     * Same Field names as changePassword, but posted to changepasscode. Callers must pass the old
     * value before the new one.
     */
    @FormUrlEncoded
    @POST("changepasscode")
    Observable<CheckStatusModel> changePasscode(@Query("trackid") String key, @Query("uid") String uid, @Field("oldpassword") String oldpassword,@Field("newpassword") String newpassword);
    /**
     * A GET with no parameters at all, so the response cannot depend on which user calls it.
     */
    @GET("getBankdetail")
    Observable<BankDetailsModel> getBankDetail();

    @POST("rechargereport")
    Observable<RechargeReportModel> rechargeReport(@Query("trackid") String key, @Query("UID") String uid);
    /**
     * Same path and parameters as rechargeReport; only the return type differs. A Call can be
     * executed once, so clone it to repeat the request.
     */
    @POST("rechargereport")
    Call<RechargeReportModel> rechargeReport1(@Query("trackid") String key, @Query("UID") String uid);

    @POST("Profile")
    Observable<ProfileModel> getUserDetails(@Query("trackid") String key, @Query("UID") String uid);

    /**
     * The parameters keyid and cricle are sent under the query names apikey and cricle, spelled
     * exactly as annotated.
     */
    @POST("rechargePlan")
    Observable<PlanListModel> getPlans(@Query("apikey") String keyid, @Query("cricle") String cricle, @Query("operator") String operator);

    /**
     * This method and the eleven after it all post to serviceProviderList with one type argument
     * and parse OperatorModel. The list that comes back depends only on the type string passed,
     * not on which of the twelve methods is called.
     */
    @POST("serviceProviderList")
    Observable<OperatorModel> getMobileOperator(@Query("type") String type);

    @POST("serviceProviderList")
    Observable<OperatorModel> getPostpaidOperator(@Query("type") String type);

    @POST("serviceProviderList")
    Observable<OperatorModel> getTelephoneOperator(@Query("type") String type);

    @POST("serviceProviderList")
    Observable<OperatorModel> getDataCardOperator(@Query("type") String type);

    @POST("serviceProviderList")
    Observable<OperatorModel> getElectricityOperator(@Query("type") String type);

    @POST("serviceProviderList")
    Observable<OperatorModel> getGasOperator(@Query("type") String type);

    @POST("serviceProviderList")
    Observable<OperatorModel> getDTHOperator(@Query("type") String type);

    @POST("serviceProviderList")
    Observable<OperatorModel> getWaterOperator(@Query("type") String type);

    @POST("serviceProviderList")
    Observable<OperatorModel> getCableTvOperator(@Query("type") String type);

    @POST("serviceProviderList")
    Observable<OperatorModel> getPipedGasOperator(@Query("type") String type);

    @POST("serviceProviderList")
    Observable<OperatorModel> getFasTagOperator(@Query("type") String type);

    @POST("serviceProviderList")
    Observable<OperatorModel> getMetroOperator(@Query("type") String type);

    /**
     * Takes eight strings, with trackid sixth rather than first. mobile_no is sent as number and
     * operator_code as provider_id.
     */
    @POST("recharge")
    Observable<CheckStatusModel> recharge(@Query("UID") String uid, @Query("number") String mobile_no, @Query("provider_id") String operator_code, @Query("amount") String amount, @Query("client_id") String client_id, @Query("trackid") String trackid, @Query("opname") String opname, @Query("RechargeType") String RechargeType);

    /**
     * Same request as recharge, returned as a Call so it can run outside an Rx chain.
     */
    @POST("recharge")
    Call<CheckStatusModel> recharge1(@Query("UID") String uid, @Query("number") String mobile_no, @Query("provider_id") String operator_code, @Query("amount") String amount, @Query("client_id") String client_id, @Query("trackid") String trackid, @Query("opname") String opname, @Query("RechargeType") String RechargeType);


    /**
     * Same eight parameters in the same order as recharge1, but posted to rechargeElectricity.
     */
    @POST("rechargeElectricity")
    Call<CheckStatusModel> rechargeElectricity(@Query("UID") String uid, @Query("number") String mobile_no, @Query("provider_id") String operator_code, @Query("amount") String amount, @Query("client_id") String client_id, @Query("trackid") String trackid, @Query("opname") String opname, @Query("RechargeType") String RechargeType);


    /**
     * A GET with no parameters whose result is parsed into CheckStatusModel, like most status-only
     * calls here.
     */
    @GET("GetOrderid")
    Observable<CheckStatusModel> GetOrderid();

    @POST("AddFundByGateway")
    Observable<AddFundModel> AddFundByGateway(@Query("trackid") String trackid, @Query("amount") String amount, @Query("orderid") String orderid);


    /**
     * Takes the same trackid, amount and orderid as AddFundByGateway but posts to
     * UpdateGatewayResponse. Both parse AddFundModel.
     */
    @POST("UpdateGatewayResponse")
    Observable<AddFundModel> UpdateFundByGateway(@Query("trackid") String trackid, @Query("amount") String amount, @Query("orderid") String orderid);

    /**
     * Nine positional strings, including both bankid and the bank name. Order errors between
     * account number, ifsc and bank fields would compile silently.
     */
    @POST("AddBeneficiary")
    Observable<CheckStatusModel> AddBeneficiary(@Query("trackid") String trackid, @Query("UID") String uid, @Query("customerid") String customerid, @Query("mobile") String mobile, @Query("name") String name, @Query("accountno") String accountno,@Query("ifsc") String ifsc,@Query("bankid") String bankid,@Query("bank") String bank);

    /**
     * addCustomer, verifyotp and ResendOtp all parse AddCustomerModel, so one model class handles
     * all three responses.
     */
    @POST("addcustomer")
    Observable<AddCustomerModel> addCustomer(@Query("trackid") String trackid, @Query("UID") String uid, @Query("name") String name, @Query("mobile") String mobile);
    @POST("verifyotp")
    Observable<AddCustomerModel> verifyotp(@Query("trackid") String trackid, @Query("UID") String uid, @Query("otp") String otp, @Query("mobile") String mobile);

    @POST("ResendOTP")
    Observable<AddCustomerModel> ResendOtp(@Query("trackid") String trackid, @Query("UID") String uid, @Query("mobile") String mobile);

    /**
     * The response is parsed into BankDetailsModel, the class getBankDetail also uses.
     */
    @POST("available_bonus")
    Observable<BankDetailsModel> availableBouns(@Query("trackid") String trackid, @Query("uid") String uid);

    /**
     * Sends no UID, only trackid and a type selector.
     */
    @POST("GrowthIncomeList")
    Observable<DirectIncomeModel> directincome(@Query("trackid") String trackid, @Query("type") String type);

    /**
     * Posts to the same Addticket path as addTicketChat. Without ticketno, the request carries
     * only title and message.
     */
    @POST("Addticket")
    Observable<CheckStatusModel> AddTicket(@Query("trackid") String trackid, @Query("UID") String uid, @Query("title") String title, @Query("message") String message);


    /**
     * Identical to AddTicket apart from the extra ticketno parameter, whose value comes from the
     * Java argument tid.
     */
    @POST("Addticket")
    Observable<CheckStatusModel> addTicketChat(@Query("trackid") String trackid, @Query("UID") String uid, @Query("title") String title, @Query("message") String message,@Query("ticketno") String tid);
    @POST("ticketreport")
    Observable<TicketReportModel> ticketReport(@Query("trackid") String trackid, @Query("UID") String uid);

    /**
     * tid is an int that Retrofit turns into its decimal string, so 42 is sent as tid=42.
     */
    @POST("TicketConversationReport")
    Observable<TicketConversationModel> TicketConversationReport(@Query("trackid") String trackid, @Query("UID") String uid, @Query("tid") int tid);

    @POST("BeneficiaryReport")
    Observable<BeneficiaryModel> beneficiaryReport(@Query("trackid") String trackid, @Query("UID") String uid);

    @POST("CustomerReport")
    Observable<CustomerReportModel> CustomerReport(@Query("trackid") String trackid, @Query("UID") String uid);

    @POST("SendMoney?")
    Observable<SendMoneyModel> SendMoney(@Query("trackid") String trackid, @Query("UID") String uid,@Query("transferto") String transferto, @Query("amount") String amount);

    /**
     * The same transactionReport response is parsed into TransactionReport here and into
     * FundTransferReportModel by the next two methods. Each method gets only the fields its own
     * model declares.
     */
    @POST("transactionReport")
    Observable<TransactionReport> transactionReport(@Query("trackid") String trackid, @Query("UID") String uid);

    @POST("transactionReport")
    Observable<FundTransferReportModel> fundTransferReport(@Query("trackid") String trackid, @Query("UID") String uid);

    @POST("transactionReport")
    Observable<FundTransferReportModel> history(@Query("trackid") String trackid, @Query("UID") String uid);

    @POST("GetFundTransferHistory")
    Observable<FundTransferReportModel> GetFundTransferHistory(@Query("trackid") String trackid, @Query("UID") String uid);

    @POST("MakeActivation?")
    Observable<MakePinRequestModel> MakeActivation(@Query("ProductId") String ProductId, @Query("PinNumber") String PinNumber, @Query("trackid") String trackid,@Query("memberId") String memberId);

    /**
     * Takes only trackid, with no UID, unlike most report calls here.
     */
    @POST("PinReport?")
    Observable<PinReportModel> PinReport(@Query("trackid") String trackid);

    /**
     * The query name is noofpin here but NoOfPins in MakePinRequest. Names are sent with the case
     * shown in each annotation.
     */
    @POST("GetAmountAccToProduct?")
    Observable<CheckStatusModel> GetAmountAccToProduct(@Query("ProductId") String ProductId, @Query("noofpin") String noofpin);
    @POST("MakePinRequest?")
    Observable<MakePinRequestModel> MakePinRequest(@Query("ProductId") String ProductId, @Query("NoOfPins") String NoOfPins, @Query("Remarks") String Remarks,@Query("amount") String amount,@Query("trackid") String trackid);
    @POST("GetActivationNo?")
    Observable<ActivatModel> GetActivationNo(@Query("ProductId") String ProductId, @Query("trackid") String trackid);
    /**
     * Same path as the parameterless getproduct further down. The names differ only in case, so
     * they are two separate methods, not overloads.
     */
    @POST("getproduct")
    Observable<ProductModel> getProduct(@Query("trackid") String trackid, @Query("UID") String uid);
    @POST("topup")
    Observable<CheckStatusModel> topup(@Query("trackid") String trackid, @Query("UID") String uid, @Query("amount") String amount, @Query("sponserid") String sponserid);
    @POST("topupreport")
    Observable<UpgradeReportModel> topupReport(@Query("trackid") String trackid, @Query("UID") String uid);
    @POST("membertree")
    Observable<TeamModel> memberTree(@Query("trackid") String trackid, @Query("UID") String uid);
    /**
     * A GET, so trackid is the only input and no body is sent.
     */
    @GET("GerBinaryTree")
    Observable<TreeModel> treeReport(@Query("trackid") String trackid);
    @POST("dashboardLinks")
    Observable<DashboardLinkModel> getDashboardLinks(@Query("trackid") String trackid, @Query("UID") String uid,@Query("member") String member);
    @POST("linkDetails")
    Observable<LinkDetailsModel> linkDetails(@Query("trackid") String trackid, @Query("UID") String uid,@Query("id") String id);
    /**
     * The response is parsed into DashboardLinkModel, the class getDashboardLinks uses.
     */
    @POST("orderdetails")
    Observable<DashboardLinkModel> orderdetails(@Query("trackid") String trackid, @Query("UID") String uid,@Query("depositid") String depositid);
    /**
     * ticketChatDetails and messageReport both parse TicketChatModel but key the request by
     * ticketNo and by id respectively.
     */
    @POST("ticketdetails")
    Observable<TicketChatModel> ticketChatDetails(@Query("trackid") String trackid, @Query("UID") String uid, @Query("ticketNo") String ticketNo);
    @POST("messageReport")
    Observable<TicketChatModel> messageReport(@Query("trackid") String trackid, @Query("UID") String uid, @Query("id") String id);
    @POST("getproduct")
    Observable<ProductModel> getproduct();
    /**
     * userName goes in the URL and Password in the form body, as in register. The response is
     * parsed into LoginModel.
     */
    @FormUrlEncoded
    @POST("login")
    Observable<LoginModel> login(@Query("userName") String userName, @Field("Password") String Password);
    /**
     * Only passcode goes in the form body. amount and comment travel in the query string after
     * trackid and UID.
     */
    @FormUrlEncoded
    @POST("withdrawal")
    Observable<CheckStatusModel> withdrawal(@Query("trackid") String key, @Query("UID") String uid,@Query("amount") String amount,@Field("passcode") String passcode,@Query("comment") String comment);

    @POST("withdrawalreport")
    Observable<WithdrawalReportModel> withdrawalReport(@Query("trackid") String key, @Query("UID") String uid);
    /**
     * Same split as withdrawal, with passcode last in the parameter list and an extra accno query
     * value.
     */
    @FormUrlEncoded
    @POST("withdrawalMT")
    Observable<CheckStatusModel> withdrawalMt(@Query("trackid") String key, @Query("UID") String uid,@Query("amount") String amount,@Query("comment") String comment,@Query("accno") String accno,@Field("passcode") String passcode);
    /**
     * The Headers entry sets the request's Content-Type to JSON. Retrofit lets that header
     * override the media type of the RequestBody passed in.
     */
    @Headers({"Content-Type: application/json"})
    @POST("uploadreciept")
    Call<CheckStatusModel> uploadreciept(@Body RequestBody request);

    /**
     * The email address and the name both go in the query string, and the reply is parsed into
     * Otp.
     */
    @POST("SendOtpOnMail?")
    Observable<Otp> EmailSendOTP(@Query("email") String email, @Query("name") String name);

    @POST("coupons")
    Call<CoupenModel> getcoupons();


    /**
     * Unlike the other body uploads, this one has no Headers entry, so the request keeps whatever
     * media type the caller's RequestBody carries.
     */
    @POST("updateKYC")
    Call<CheckStatusModel> updateKyc(@Body RequestBody request);

    @Headers({"Content-Type: application/json"})
    @POST("updateprofileimg")
    Call<CheckStatusModel> updateProfileImg(@Body RequestBody request);

    /**
     * This method and the next three send identical GET requests to FetchElictricityBill. Only the
     * Java name differs, so all four return the same FetchBill data for the same arguments.
     */
    @GET("FetchElictricityBill")
    Observable<FetchBill> getFetchBill(@Query("trackid") String key, @Query("UID") String uid,@Query("operaterid") String operaterid,@Query("customer") String customer);
    @GET("FetchElictricityBill")
    Observable<FetchBill> getFetchBill2(@Query("trackid") String key, @Query("UID") String uid,@Query("operaterid") String operaterid,@Query("customer") String customer);
    @GET("FetchElictricityBill")
    Observable<FetchBill> getFetchBill1(@Query("trackid") String key, @Query("UID") String uid,@Query("operaterid") String operaterid,@Query("customer") String customer);
    @GET("FetchElictricityBill")
    Observable<FetchBill> getFetchBillloan(@Query("trackid") String key, @Query("UID") String uid,@Query("operaterid") String operaterid,@Query("customer") String customer);

    /**
     * addfund and addfund_ send the same JSON body to the same path; pick Call for direct
     * execution or Observable for Rx chains.
     */
    @Headers({"Content-Type: application/json"})
    @POST("addfund")
    Call<CheckStatusModel> addfund(@Body RequestBody request);

    @Headers({"Content-Type: application/json"})
    @POST("addfund")
    Observable<CheckStatusModel> addfund_(@Body RequestBody request);

    /**
     * Posts the caller's RequestBody with Content-Type forced to JSON, like the other annotated
     * body uploads here.
     */
    @Headers({"Content-Type: application/json"})
    @POST("InsertLetterOfHappiness")
    Call<CheckStatusModel> addHappinessLetter(@Body RequestBody request);

}
