/*
 * Declares the Retrofit calls the app makes, each a POST to the same relative path public/api.php,
 * so the server tells operations apart by the route value inside the request body rather than by
 * the URL. Retrofit builds the implementation from these annotations; each method returns an
 * unsent Call that the caller runs with enqueue or execute, and the response body is converted
 * into the named model type.
 */
package com.calvolix.rose_matka.RetroFit;

import com.calvolix.rose_matka.Activity.GameHistory.TransRequest;
import com.calvolix.rose_matka.Model.BaseModel;
import com.calvolix.rose_matka.Model.BidHistoryModel.BidHistoryModel;
import com.calvolix.rose_matka.Model.BidHistoryModel.BidRequest;
import com.calvolix.rose_matka.Model.DehliMarketModel.DehliMarketModel;
import com.calvolix.rose_matka.Model.Login.LoginModel;
import com.calvolix.rose_matka.Model.Login.LoginRequest;
import com.calvolix.rose_matka.Model.MarketModel.MarketModel;
import com.calvolix.rose_matka.Model.MarketModel.MarketRequest;
import com.calvolix.rose_matka.Model.PlayGame.GameDataRequest;
import com.calvolix.rose_matka.Model.Profile.ProfileModel;
import com.calvolix.rose_matka.Model.Profile.ProfileRequest;
import com.calvolix.rose_matka.Model.Register.RegisterModel;
import com.calvolix.rose_matka.Model.Register.RegisterRequest;
import com.calvolix.rose_matka.Model.SettingsModel.SettingsRequest;
import com.calvolix.rose_matka.Model.SettingsModel.SttingsModel;
import com.calvolix.rose_matka.Model.SevenUpDownModel.SevenUpDownModel;
import com.calvolix.rose_matka.Model.SevenUpDownModel.SevenUpDownRequest;
import com.calvolix.rose_matka.Model.TransModel.TransModel;
import com.calvolix.rose_matka.Model.WitdhModel.WitdhdrawModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiInterface {
    @POST("public/api.php")
    Call<LoginModel> logUs(@Body LoginRequest loginRequest);

    @POST("public/api.php")
    Call<MarketModel> getMarkets(@Body MarketRequest marketRequest);

    @POST("public/api.php")
    Call<ProfileModel> getProfile(@Body ProfileRequest profileRequest);

    @POST("public/api.php")
    Call<SttingsModel> setting(@Body SettingsRequest settingsRequest);

    @POST("public/api.php")
    Call<RegisterModel> regUs(@Body RegisterRequest registerRequest);

    @POST("public/api.php")
    Call<BaseModel> saveGameData(@Body GameDataRequest gameDataRequest);

    @POST("public/api.php")
    Call<BidHistoryModel> getBids(@Body BidRequest bidRequest);
    /**
     * Uses the same TransRequest body type as getTrans; which operation the server performs
     * depends on the route string the caller puts into that body.
     */
    @POST("public/api.php")
    Call<WitdhdrawModel> sendWithdrawal(@Body TransRequest transRequest);

    @POST("public/api.php")
    Call<TransModel> getTrans(@Body TransRequest transRequest);

    /**
     * Overload of getTrans chosen at compile time when a ProfileRequest is passed; both overloads
     * expect a TransModel reply from the same path.
     */
    @POST("public/api.php")
    Call<TransModel> getTrans(@Body ProfileRequest profileRequest);

    @POST("public/api.php")
    Call<DehliMarketModel> getDehliMarket(@Body MarketRequest marketRequest);



    @POST("public/api.php")
    Call<SevenUpDownModel> getSevenupDown(@Body SevenUpDownRequest sevenUpDownRequest);

}
