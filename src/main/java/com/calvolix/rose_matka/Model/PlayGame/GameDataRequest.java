/*
 * Bundles a list of GameEntry items with api_key, market, route, totalCoin and user values into
 * one request object; it has no getters, so only reflective serialization reads it.
 */
package com.calvolix.rose_matka.Model.PlayGame;

import java.util.List;

public class GameDataRequest {
    private String api_key,marketId,market_name,route,totalCoin,userId;
    private List<GameEntry> data;


    public GameDataRequest(String api_key, String marketId, String market_name, String route, String totalCoin, String user_id, List<GameEntry> data) {
        this.api_key = api_key;
        this.marketId = marketId;
        this.market_name = market_name;
        this.route = route;
        this.totalCoin = totalCoin;
        // The user_id parameter is stored in userId, so Gson's default field naming would emit the
        // key "userId", not "user_id".
        this.userId = user_id;
        this.data = data;
    }

}
