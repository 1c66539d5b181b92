/*
 * Collects the string literals shared by the network code: route names that select a server
 * operation inside a request body, the field names route and api_key, the value passed as the API
 * key, and the base URL.
 */
package com.calvolix.rose_matka.Utils;

public class Constant {

    public static final String ROUTE="route";
    public static final String AUTH="api_key";
    public static final String SESSION="YOUR_API_KEY";
    public static final String LOGAPI="login";
    public static final String REGAPI="register";
    public static final String MOB="mobile";
    public static final String PS="password";
    public static final String MPN="mpin";
    public static final String APPCONTRL="get_app_controller_data";
    public static final String MRKTAPI="get_market_data";
    public static final String NM="name";
    public static final String REFcd="refcode";
    public static final String SUBMITGAME="save_game";
    public static final String MRKTAPISNGL="get_single_market_data";
    public static final String PLSCOIN="pluscoin";

    /**
     * As a Retrofit base URL this must keep its trailing slash, which Retrofit requires before it
     * joins relative paths such as public/api.php onto it.
     */
    public static final String BASE_URL ="https://api.example/";

    public static final String BIDHISTRY="getBids";
    public static final String GETTRANS="getTransaction";
    public static final String DEHLIMRKTREQ="dehliGames";

    public static final String SNDWITDH="witdhrawrequest";
    public static final String PROFILEROUT="getUserProfile";

    public static final String SEVENUPDOWN="sevenupdown";
    public static final String UPTTOKEN="updateToken";

    public static final String DEPREMARK="Payment Deposited Using Android Upi";

}
