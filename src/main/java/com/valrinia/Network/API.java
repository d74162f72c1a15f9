/*
 * Holds the app's server bases and the relative endpoint names that are joined to them, all as
 * public compile-time string constants. Most values are bare path segments with no leading slash,
 * which fit after a base's trailing slash. Some end in a question mark so query parameters can
 * follow directly, and several names share one path. Nothing here builds URLs or sends requests.
 */
package com.valrinia.Network;

public class API {
    /**
     * The app's own server. The system property valrinia.base_url sets the server's address, which
     * the tests point at the stand-in server; OPERATOR_URL follows it.
     */
    public static final String BASE_URL = System.getProperty("valrinia.base_url", "https://service.example/api/v1/");
    /**
     * This is a second fixed base, and unlike OPERATOR_URL the valrinia.base_url property does not
     * change it.
     */
    public static final String BASE_URL1 = "https://www.mplan.in/api/";
    public static final String OPERATOR_URL = BASE_URL;
    /**
     * Appended to the default base, LOGIN gives a URL ending in api/v1/login. The segment has no
     * leading slash because the base already ends in one.
     */
    public static final String LOGIN = "login";
    public static final String REGISTER = "register";
    public static final String SEND_OTP = "sendotp";
    public static final String VERIFY_OTP = "verifyotp";
    public static final String RESEND_OTP = "ResendOTP";
    /**
     * The trailing question mark lets a caller append parameters directly. For example,
     * CHANGE_PASSWORD + "a=b" gives changepassword?a=b, so the caller must not add a second
     * question mark.
     */
    public static final String CHANGE_PASSWORD = "changepassword?";
    public static final String GET_PRODUCT = "getproduct";
    public static final String GET_BANK = "banklist";
    public static final String GET_CAPTCHA="GetCaptcha";
    public static final String TOPUP_REPORT = "topupreport";
    /**
     * Values are sent verbatim, so their exact spelling and case, as in AccoutReport, FundRepoort
     * and GerBinaryTree, decide which path is requested, and changing them changes the path hit.
     */
    public static final String ACCOUNT_REPORT = "AccoutReport";
    public static final String TELEPHONE_OPERATOR = "serviceProviderList";
    public static final String CHANGE_PIN = "updatepin";
    public static final String SET_PIN = "setpin";
    public static final String MEMBER_TREE = "membertree";
    public static final String CHANGE_PASSCODE = "changepasscode";
    public static final String UPDATE_PERSONAL_DETAILS = "updatePersonaldetails";
    public static final String UPDATE_CONTACT_DETAILS = "updatecontact";
    public static final String UPDATE_BANK_DETAILS = "updateBankdetails";
    public static final String GET_BANK_DETAILS = "getBankdetail";
    public static final String PLANS = "rechargePlan";
    public static final String TICKET_CHAT_REPORT = "ticketdetails";
    public static final String PLANS1 = "plans.php";
    public static final String UPLOAD_RECIEPT = "uploadreciept";
    public static final String GET_COUNTRY = "Getcountry";
    public static final String UPDATE_USER_PROFILE = "updateProfile?";
    /**
     * Like TELEPHONE_OPERATOR, every *_OPERATOR constant from here to FASTAG_OPERATOR equals
     * serviceProviderList. One path therefore serves all of them, and the URL alone cannot tell
     * the categories apart.
     */
    public static final String BROADBAND_OPERATOR = "serviceProviderList";
    public static final String DTH_OPERATOR = "serviceProviderList";
    public static final String DATACARD_OPERATOR = "serviceProviderList";
    public static final String ELECTRICITY_OPERATOR = "serviceProviderList";
    public static final String CABLE_TV_OPERATOR = "serviceProviderList";
    public static final String WATER_OPERATOR = "serviceProviderList";
    public static final String GAS_OPERATOR = "serviceProviderList";
    public static final String GAS_OPERATOR1 = "serviceProviderList";
    public static final String LOAN_OPERATOR = "serviceProviderList";
    public static final String MOBILE_OPERATOR = "serviceProviderList";
    public static final String POSTPAID_OPERATOR = "serviceProviderList";
    public static final String INSURANCE_OPERATOR = "serviceProviderList";
    public static final String FASTAG_OPERATOR = "serviceProviderList";
    /**
     * Unlike the segments, this is a complete address with its query already attached, so
     * appending it to a base would not form a usable URL.
     */
    public static final String OPERATOR_URL1 = "http://login.isharechargeapi.com/api/v1/getoperator?type=mobile";
    public static final String WITHDRAWAL_REPORT = "withdrawalreport";
    public static final String RECHARGE_REPORT = "rechargereport";
    public static final String FUND_TRANSFER_REPORT = "transactionReport";
    public static final String student = "";
    public static final String PROFILE = "Profile";
    public static final String ADD_BENEFICIARY = "AddBeneficiary";
    public static final String BENEFICIARY_REPORT = "BeneficiaryReport";
    public static final String ADD_FUND = "addfund";
    public static final String MESSAGE_REPORT = "messageReport";
    public static final String FUND_TRANSFER = "fundtransfer";
    public static final String FUND_TRANSFER_TO_MAIN= "FundtransferToMain";
    public static final String ADD_HAPPINESS_LETTER= "InsertLetterOfHappiness";
    public static final String TOPUP = "topup";
    public static final String RECHARGE = "recharge";
    public static final String RECHARGE2 = "rechargeElectricity";
    public static final String WITHDRAWAL = "withdrawal";
    public static final String WITHDRAWAL_MT = "withdrawalMT";
    public static final String ORDER_DETAILS = "orderdetails";
    public static final String CREATE_TICKET = "createTicket";
    public static final String ADD_TICKET = "Addticket";
    public static final String TICKET_REPORT = "ticketreport";
    public static final String TICKET_CONVERSATION_REPORT = "TicketConversationReport";
    public static final String DASHBOARD_LINKS = "dashboardLinks";
    public static final String LINK_DETAILS = "linkDetails";
    public static final String PARTICIPANTS_REPORT = "ParticipantsReport";
    public static final String VALID_SPONSER_ID = "validSponser?";
    public static final String CUSTOMER_report = "CustomerReport";
    public static final String ADD_CUSTOMER = "addcustomer";
    public static final String coupons ="coupons" ;

    public static final String FetchElictricityBill = "FetchElictricityBill";
    /**
     * The fastag, insurance and loan fetch names reuse the electricity path, so all four fetches
     * request the same endpoint.
     */
    public static final String FetchFastagBill = "FetchElictricityBill";
    public static final String FetchInsuranceBill = "FetchElictricityBill";
    public static final String FetchLoanBill = "FetchElictricityBill";


    /**
     * The value is updateprofileimg, and the _new in the name is not part of the path.
     */
    public static final String updateprofileimg_new ="updateprofileimg" ;
    public static final String Dashboard="Dashboard";
    public static final String MakeActivation="MakeActivation?";
    public static final String GetActivationNo="GetActivationNo?";
    public static final String PinReport="PinReport?";
    public static final String MakePinRequest="MakePinRequest?";
    public static final String CHECK_PIN="checkpin";
    /**
     * This differs from TOPUP only by the trailing question mark, which lets parameters follow
     * without the caller adding one.
     */
    public static final String topUpActivation="topup?";
    public static final String AVAILABLE_BOUNS="available_bonus";
    public static final String FundRepoort="FundRepoort?";
    public static final String SendMoney="SendMoney?";
    public static final String FORGOT_ACCOUNT="ForgetAccount?";
    public static final String SEND_OTP_MAIL="SendOtpOnMail?";
    public static final String GenealogyDirectList="GenealogyDirectList?";
    public static final String GetAmountAccToProduct="GetAmountAccToProduct?";
    public static final String GET_BINARY_TREE="GerBinaryTree";
    public static final String GrowthIncomeList="GrowthIncomeList";

    public static final String AddFundByGateway="AddFundByGateway";
    public static final String GetOrderid="GetOrderid";
    public static final String UpdateGatewayResponse="UpdateGatewayResponse";

    public static final String GetFundTransferHistory="GetFundTransferHistory";

    /**
     * GetProducts and GET_PRODUCT are different paths that differ in case and plural. KycInsert's
     * value, updateKYC, does not match its name.
     */
    public static  final  String GetProducts="GetProducts";
    public static  final  String KycInsert="updateKYC";
}
