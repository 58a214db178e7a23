// Stand-in for the app's REST backend (not available here): credits, purchases, talking points and vouchers, e-mail OTP, location bonus, earn-outs and awards.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Credits: balance (HomeHandlers), promos (the bonuses of config.credit_promos the user has not
 * earned yet; the referral one always), paged transactions and rewards, scratch-card rewards. Purchases: gem packs from
 * config.gem_packs; validate_purchase credits a pack only for a purchase token that Google Play
 * (here the Play billing stand-in) knows as paid, and only once; Paytm orders are opened and stay
 * unpaid until the payment update reports a paid transaction of a known order. Talking points:
 * vouchers, the ledger (filtered by type, paged), redeeming, scratch activation. E-mail OTP,
 * the GPS location bonus, karma earn-outs and trophies.
 */
public final class CreditHandlers {
    static final int PAGE = 10;
    static final int PURCHASE = 51;
    static final int ADD_LOC_BONUS = 54;
    static final int CONN_FB_BONUS = 56;
    static final int VERIFY_EMAIL = 66;
    static final int WON_AWARD = 62;

    private CreditHandlers() {
    }

    public static void register(Router r) {
        r.get("credit/promos", CreditHandlers::promos);                          // getCreditPromos
        r.get("credit/user_credit_details", CreditHandlers::transactions);       // getCreditDetails
        r.get("credit/rewards", CreditHandlers::rewards);                        // getRewardsDetails
        r.post("credit/activate-reward", CreditHandlers::activateReward);        // activateScratchCredit
        r.post("gift/purchase-gems", CreditHandlers::gems);                      // fetchGems
        r.post("purchase/validate_purchase", CreditHandlers::validatePurchase);  // validatePurchase
        r.post("purchase/initiate", CreditHandlers::paytmInitiate);              // paytmPaymentInitiation
        r.post("purchase/update", CreditHandlers::paytmUpdate);                  // paytmPaymentUpdate
        r.get("talking-points/vouchers", CreditHandlers::vouchers);              // getTalkingPointVouchers
        r.get("talking-points/ledger", CreditHandlers::ledger);                  // getTalkingPointsLedger
        r.post("talking-points/redeem", CreditHandlers::redeem);                 // redeemVoucher
        r.post("talking-points/activate", CreditHandlers::activateVoucher);      // activateScratchVoucher
        r.post("user/send-otp", CreditHandlers::sendEmailOtp);                   // sendOTPForEmailVerify
        r.post("user/verify-email", CreditHandlers::verifyEmail);                // verifyOTP
        r.post("location/save-gps-location", CreditHandlers::saveLocation);      // updateMyLocation
        r.post("karma-points/claimable-earnouts", CreditHandlers::claimableEarnouts); // getClaimableEarnout
        r.post("karma-points/claim-earnouts", CreditHandlers::claimEarnouts);    // makeClaimEarnOut
        r.get("karma-points/user-trophies", CreditHandlers::trophies);           // getAwards
        r.post("karma-points/detailed-monthly-ledger", CreditHandlers::karmaLedger); // getKarmaPointMonthlyWise
    }

    static boolean mine(JsonObject row, int userId) {
        return Json.integer(row, "user_id", 0) == userId;
    }

    static boolean earned(Store s, int userId, int transactionType) {
        return !s.where("credit_transactions", t -> mine(t, userId) && Json.integer(t, "transaction_type", 0) == transactionType).isEmpty();
    }

    /** A once-only bonus: its amount in config.credit_bonuses (key), credited unless the user earned that type already. */
    static void bonusOnce(Store s, int userId, int transactionType, String key, String message) {
        if (!earned(s, userId, transactionType)) s.credit(userId, Json.integer(s.configObject("credit_bonuses"), key, 0), transactionType, message);
    }

    // ---- credits ----

    /** gems.CreditDetail with promos: the bonuses still open to this user. */
    static Reply promos(Request req) {
        int id = req.userId();
        Store s = req.store();
        List<JsonObject> open = new ArrayList<>();
        for (com.google.gson.JsonElement e : s.configArray("credit_promos")) {
            JsonObject p = e.getAsJsonObject();
            int type = Json.integer(p, "transaction_type", 0);
            if (type == SignInHandlers.REFERRAL || !earned(s, id, type)) open.add(p.deepCopy());  // a referral earns again for each friend
        }
        return Reply.ok(Json.obj("balance", s.balance(id), "promos", Json.array(open)));
    }

    /** gems.CreditDetail with a page of transactions (newest first) and their total count; the page shown is marked seen. */
    static Reply transactions(Request req) {
        int id = req.userId();
        Store s = req.store();
        List<JsonObject> all = s.where("credit_transactions", t -> mine(t, id));
        all.sort(Comparator.comparingLong((JsonObject t) -> Json.lng(t, "transaction_date", 0)).reversed());
        List<JsonObject> page = Views.page(all, req.queryInt("page", 0), PAGE);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : page) {
            out.add(Json.copy(t, new JsonObject(), "value", "transaction_type", "message", "transaction_date", "is_seen"));
            t.addProperty("is_seen", true);
        }
        return Reply.ok(Json.obj("balance", s.balance(id), "count", all.size(), "transactions", Json.array(out)));
    }

    static String rewardState(Store s, JsonObject rw) {
        if ("activated".equals(Json.str(rw, "status"))) return "activated";
        return Json.lng(rw, "expires_at", Long.MAX_VALUE) < s.now() ? "expired" : "allocated";
    }

    static JsonObject reward(Store s, JsonObject rw) {
        return Json.obj("id", Json.integer(rw, "id", 0), "user_reward_id", Json.integer(rw, "id", 0), "userId", Json.integer(rw, "user_id", 0),
                "type", Json.str(rw, "type", "credits"), "value", Json.integer(rw, "value", 0), "message", Json.str(rw, "message"),
                "state", rewardState(s, rw), "isSeen", Json.bool(rw, "is_seen", false), "createdAt", Json.lng(rw, "created_at", 0),
                "updatedAt", Json.lng(rw, "updated_at", 0), "expiresAt", Json.lng(rw, "expires_at", 0));
    }

    /** gems.ResponseRewards: a page of the user's scratch-card rewards (newest first). */
    static Reply rewards(Request req) {
        int id = req.userId();
        Store s = req.store();
        List<JsonObject> all = s.where("rewards", rw -> mine(rw, id));
        all.sort(Comparator.comparingLong((JsonObject rw) -> Json.lng(rw, "created_at", 0)).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rw : Views.page(all, req.queryInt("page", 0), PAGE)) out.add(reward(s, rw));
        return Reply.ok(Json.obj("count", all.size(), "rewards", Json.array(out)));
    }

    /** Scratching a credit reward: a pending, unexpired reward of this user is credited once. */
    static Reply activateReward(Request req) {
        int id = req.userId();
        Store s = req.store();
        Integer rewardId = Json.integer(req.data(), "user_reward_id", null);
        if (rewardId == null) throw ApiException.missing("user_reward_id");
        JsonObject rw = s.get("rewards", rewardId);
        if (rw == null || !mine(rw, id)) throw ApiException.notFound("Reward");
        String state = rewardState(s, rw);
        if (!"allocated".equals(state)) throw ApiException.fail(409, "This reward is " + state);
        rw.addProperty("status", "activated");
        rw.addProperty("updated_at", s.now());
        int balance = s.credit(id, Json.integer(rw, "value", 0), WON_AWARD, Json.str(rw, "message", "Scratch card reward"));
        return Reply.ok(Json.obj("credit_bal", String.valueOf(balance)), "You won " + Json.integer(rw, "value", 0) + " credits");
    }

    // ---- purchases ----

    static JsonObject pack(Store s, String key) {
        for (com.google.gson.JsonElement e : s.configArray("gem_packs")) {
            if (key != null && key.equals(Json.str(e.getAsJsonObject(), "gems_key"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** gems.GemsResponse: the packs on sale. */
    static Reply gems(Request req) {
        req.user();
        JsonArray list = req.store().configArray("gem_packs").deepCopy();
        return Reply.ok(Json.obj("status", 1, "gemspricelist", list));
    }

    /**
     * Asks Google Play about the token (purchases.products.get, here the Play billing stand-in):
     * only a paid purchase of the same pack and package is credited, and each token once. A
     * purchase_data with only a message is the app reporting a failed purchase: it is kept, nothing
     * is credited.
     */
    static Reply validatePurchase(Request req) {
        JsonObject u = req.user();
        int id = Json.integer(u, "id", 0);
        Store s = req.store();
        JsonObject pd = Json.object(req.data(), "purchase_data");
        if (pd == null) throw ApiException.missing("purchase_data");
        String key = Json.str(pd, "gems_key");
        if (!Json.isSet(pd, "token")) {
            s.insert("purchase_failures", Json.obj("user_id", id, "gems_key", key, "message", Json.str(pd, "message"), "time", s.now()));
            return Reply.fail(1009, "Purchase not completed");
        }
        JsonObject pack = pack(s, key);
        if (pack == null) throw ApiException.fail(422, "Unknown pack " + key);
        String token = Json.str(pd, "token");
        if (s.first("purchases", p -> token.equals(Json.str(p, "token"))) != null) throw ApiException.fail(1008, "This purchase was already credited");
        String play = playPurchase(token);
        JsonObject bought = play == null ? null : Json.parse(play).getAsJsonObject();
        if (bought == null || !key.equals(Json.str(bought, "productId")) || !Json.str(bought, "packageName", "").equals(Json.str(pd, "package_name"))) {
            throw ApiException.fail(1008, "Google Play does not know this purchase as paid");
        }
        int gems = Integer.parseInt(Json.str(pack, "gems"));
        s.insert("purchases", Json.obj("user_id", id, "gems_key", key, "token", token, "order_id", Json.str(bought, "orderId"), "time", s.now()));
        s.credit(id, gems, PURCHASE, "Purchased " + gems + " credits");
        return Reply.ok(ProfileHandlers.profileResponse(s, u, u));
    }

    /**
     * Google Play's record of a purchase token (the purchase JSON), or null when Play knows no paid
     * purchase of it. Play here is the Play billing stand-in of the app's process
     * (com.android.vending.billing.InAppBillingService); when the server runs alone there is none,
     * so nothing is paid.
     */
    static String playPurchase(String token) {
        try {
            return (String) Class.forName("com.android.vending.billing.InAppBillingService").getMethod("purchaseFor", String.class).invoke(null, token);
        } catch (ReflectiveOperationException | LinkageError e) {
            return null;
        }
    }

    /** Opens a Paytm order for a pack (PaytmResponse.request-params for the Paytm SDK); nothing is credited yet. */
    static Reply paytmInitiate(Request req) {
        int id = req.userId();
        Store s = req.store();
        String key = Json.str(req.data(), "gems_key");
        JsonObject pack = pack(s, key);
        if (pack == null) throw ApiException.fail(422, "Unknown pack " + key);
        JsonObject order = s.insert("paytm_orders", Json.obj("user_id", id, "gems_key", key, "amount", Json.str(pack, "price"),
                "paytm_credit_percentage", Json.integer(req.data(), "paytm_credit_percentage", 0), "status", "open", "time", s.now()));
        String orderId = "ORD" + Json.integer(order, "id", 0);
        order.addProperty("order_id", orderId);
        return Reply.ok(Json.obj("request-params", Json.obj("ORDER_ID", orderId, "CUST_ID", String.valueOf(id), "TXN_AMOUNT", Json.str(pack, "price").replaceAll("[^0-9.]", ""),
                "CHANNEL_ID", "WAP", "INDUSTRY_TYPE_ID", "Retail"), "paytm_add_on_credits_percent", Json.integer(order, "paytm_credit_percentage", 0)));
    }

    /** Paytm's transaction response (response-params) for an open order: credited only when it reports TXN_SUCCESS, once. */
    static Reply paytmUpdate(Request req) {
        int id = req.userId();
        Store s = req.store();
        JsonObject d = Json.object(req.data(), "response-params");
        if (d == null) throw ApiException.missing("response-params");
        String orderId = Json.str(d, "ORDERID");
        JsonObject order = s.first("paytm_orders", o -> mine(o, id) && orderId != null && orderId.equals(Json.str(o, "order_id")));
        if (order == null) throw ApiException.notFound("Order");
        if (!"open".equals(Json.str(order, "status"))) throw ApiException.fail(1008, "This order is " + Json.str(order, "status"));
        String status = Json.str(d, "STATUS", "");
        if (!"TXN_SUCCESS".equals(status)) {
            order.addProperty("status", "failed");
            return Reply.fail(1009, "Payment not completed");
        }
        order.addProperty("status", "paid");
        JsonObject pack = pack(s, Json.str(order, "gems_key"));
        int gems = Integer.parseInt(Json.str(pack, "gems"));
        int extra = gems * Json.integer(order, "paytm_credit_percentage", 0) / 100;
        s.credit(id, gems + extra, PURCHASE, "Purchased " + (gems + extra) + " credits with Paytm");
        return Reply.ok(Json.obj("response-params", d.deepCopy(), "paytm_add_on_credits_percent", Json.integer(order, "paytm_credit_percentage", 0)));
    }

    // ---- talking points ----

    static Reply vouchers(Request req) {
        req.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : req.store().where("vouchers", v -> Json.integer(v, "status", 1) == 1)) out.add(v.deepCopy());
        out.sort(Comparator.comparingInt(v -> Json.integer(v, "priority", 0)));
        return Reply.ok(Json.obj("vouchers", Json.array(out)));
    }

    static JsonObject ledgerView(JsonObject l) {
        return Json.copy(l, new JsonObject(), "id", "user_id", "type", "talking_points", "voucher_id", "voucher_code", "voucher_pin",
                "voucher_expiry", "name", "description", "terms", "vendor_logo_url", "call_id", "call_duration", "created_at", "updated_at");
    }

    /** TalkingPointsLedgerResponse: the user's entries whose type is one of types (all when none), newest first, paged. */
    static Reply ledger(Request req) {
        int id = req.userId();
        List<String> types = new ArrayList<>();
        for (String t : req.queryAll("types")) for (String p : t.split(",")) if (!p.trim().isEmpty()) types.add(p.trim().toLowerCase());
        List<JsonObject> all = req.store().where("talking_points_ledger", l -> mine(l, id)
                && (types.isEmpty() || types.contains(Json.str(l, "type", "").toLowerCase())));
        all.sort(Comparator.comparingLong((JsonObject l) -> Json.lng(l, "created_at", 0)).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : Views.page(all, req.queryInt("page", 0), PAGE)) out.add(ledgerView(l));
        return Reply.ok(Json.obj("count", all.size(), "ledger", Json.array(out)));
    }

    /** Redeems talking points for a voucher: needs a verified e-mail, enough points and a free code of that voucher. */
    static Reply redeem(Request req) {
        JsonObject u = req.user();
        int id = Json.integer(u, "id", 0);
        Store s = req.store();
        Integer voucherId = Json.integer(req.data(), "voucher_id", null);
        if (voucherId == null) throw ApiException.missing("voucher_id");
        JsonObject v = s.require("vouchers", voucherId, "Voucher");
        if (!Json.bool(u, "email_verified", false)) throw ApiException.fail(403, "Verify your e-mail to redeem vouchers");
        int price = Json.integer(v, "talking_points", 0);
        int have = Json.integer(u, "talking_points", 0);
        if (have < price) throw ApiException.fail(402, "Not enough Talking Points");
        JsonObject code = s.first("voucher_codes", c -> Json.integer(c, "voucher_id", 0) == voucherId && !Json.isSet(c, "user_id"));
        if (code == null) throw ApiException.fail(410, "This voucher is sold out");
        code.addProperty("user_id", id);
        u.addProperty("talking_points", have - price);
        long now = s.now();
        JsonObject l = s.insert("talking_points_ledger", Json.obj("user_id", id, "type", "redeemed", "talking_points", -price,
                "voucher_id", voucherId, "voucher_code", Json.str(code, "code"), "voucher_pin", Json.str(code, "pin"),
                "voucher_expiry", Json.lng(code, "expiry", 0), "name", Json.str(v, "name"), "description", Json.str(v, "description"),
                "terms", Json.str(v, "terms"), "vendor_logo_url", Json.str(v, "vendor_logo_url"), "created_at", now, "updated_at", now));
        JsonObject view = ledgerView(l);
        view.addProperty("id", voucherId);
        return Reply.ok(Json.obj("ledger", view));
    }

    /** Scratching an earned talking-points card (by ledger id or call id): the points join the balance once. */
    static Reply activateVoucher(Request req) {
        JsonObject u = req.user();
        int id = Json.integer(u, "id", 0);
        Store s = req.store();
        Integer ledgerId = Json.integer(req.data(), "utp_ledger_id", null);
        Long callId = Json.isSet(req.data(), "call_id") ? Json.lng(req.data(), "call_id", 0) : null;
        JsonObject l = s.first("talking_points_ledger", x -> mine(x, id) && (ledgerId != null && ledgerId != 0 ? Json.integer(x, "id", 0) == ledgerId
                : callId != null && Json.lng(x, "call_id", -1) == callId));
        if (l == null) throw ApiException.notFound("Talking points");
        if (!"earned".equalsIgnoreCase(Json.str(l, "type"))) throw ApiException.fail(409, "Already activated");
        l.addProperty("type", "activated");
        l.addProperty("updated_at", s.now());
        l.addProperty("status", "activated");
        u.addProperty("talking_points", Json.integer(u, "talking_points", 0) + Json.integer(l, "talking_points", 0));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : s.where("vouchers", v -> Json.integer(v, "status", 1) == 1)) out.add(v.deepCopy());
        return Reply.ok(Json.obj("vouchers", Json.array(out)), "You earned " + Json.integer(l, "talking_points", 0) + " Talking Points");
    }

    // ---- e-mail OTP ----

    /** Sends (here: stores) a 4-digit code for the e-mail and answers it in User.otp, which the screen compares. */
    static Reply sendEmailOtp(Request req) {
        JsonObject u = req.user();
        String email = Json.str(req.data(), "email", "").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw ApiException.fail(422, "Enter a valid e-mail address");
        String six = req.store().newOtp("email:" + email);
        int otp = 1000 + Integer.parseInt(six) % 9000;
        req.store().clearOtp("email:" + email);
        u.addProperty("pending_email", email);
        u.addProperty("pending_email_otp", otp);
        return Reply.ok(Json.obj("email", email, "otp", otp));
    }

    /** Marks the e-mail an OTP was sent to as verified when the request gives that code back; the first verification earns the VERIFY_EMAIL bonus. */
    static Reply verifyEmail(Request req) {
        JsonObject u = req.user();
        int id = Json.integer(u, "id", 0);
        Store s = req.store();
        String email = Json.str(req.data(), "email", "").trim();
        if (!email.equalsIgnoreCase(Json.str(u, "pending_email", ""))) throw ApiException.fail(422, "No code was sent to " + email);
        if (!Json.str(req.data(), "otp", "").trim().equals(Json.str(u, "pending_email_otp"))) throw ApiException.fail(422, "Invalid OTP");
        u.addProperty("email", email);
        u.addProperty("email_verified", true);
        u.remove("pending_email");
        u.remove("pending_email_otp");
        bonusOnce(s, id, VERIFY_EMAIL, "verify_email", "E-mail verified");
        return Reply.ok(Json.obj("email", email, "email_verified", true), "E-mail verified");
    }

    // ---- location ----

    /** Saves the user's city/state/country and coordinates; the first saved location earns the ADD_LOC_BONUS. */
    static Reply saveLocation(Request req) {
        JsonObject u = req.user();
        int id = Json.integer(u, "id", 0);
        Store s = req.store();
        JsonObject loc = Json.object(req.data(), "location");
        if (loc == null || !Json.isSet(loc, "country")) throw ApiException.fail(422, "Location not found");
        ProfileHandlers.setIfGiven(u, "city", Json.str(loc, "city"));
        ProfileHandlers.setIfGiven(u, "state", Json.str(loc, "state"));
        ProfileHandlers.setIfGiven(u, "country", Json.str(loc, "country"));
        ProfileHandlers.setIfGiven(u, "geo_location", Json.str(loc, "geo_location"));
        String shown = Json.isSet(loc, "city") ? Json.str(loc, "city") + ", " + Json.str(loc, "country") : Json.str(loc, "country");
        u.addProperty("display_location", shown);
        bonusOnce(s, id, ADD_LOC_BONUS, "add_location", "Location added");
        return Reply.ok(Json.obj("location", shown));
    }

    // ---- earn-outs, awards, karma ----

    /** ClaimEarnOutResponse: the user's unclaimed earn-outs (status 0; 1 = claimed) and the vouchers they can be claimed for. */
    static Reply claimableEarnouts(Request req) {
        int id = req.userId();
        Store s = req.store();
        List<JsonObject> open = new ArrayList<>();
        for (JsonObject e : s.where("earnouts", e -> mine(e, id) && Json.integer(e, "status", 0) == 0)) open.add(e.deepCopy());
        List<JsonObject> vendors = new ArrayList<>();
        for (JsonObject v : s.all("earnout_vendors")) vendors.add(Json.obj("id", Json.integer(v, "id", 0), "voucher_id", Json.integer(v, "voucher_id", 0),
                "image_url", Json.str(v, "image_url"), "user_id", id));
        return Reply.ok(Json.obj("earnouts", Json.array(open), "voucher_vendors", Json.array(vendors)));
    }

    /** Claims every open earn-out of the user for the chosen vendor voucher. */
    static Reply claimEarnouts(Request req) {
        int id = req.userId();
        Store s = req.store();
        Integer voucherId = Json.integer(req.data(), "voucher_id", null);
        if (voucherId == null) throw ApiException.missing("voucher_id");
        if (s.first("earnout_vendors", v -> Json.integer(v, "voucher_id", 0) == voucherId) == null) throw ApiException.notFound("Voucher");
        List<JsonObject> open = s.where("earnouts", e -> mine(e, id) && Json.integer(e, "status", 0) == 0);
        if (open.isEmpty()) throw ApiException.fail(409, "Nothing to claim");
        JsonObject claim = s.insert("earnout_claims", Json.obj("user_id", id, "voucher_id", voucherId, "time", s.now()));
        for (JsonObject e : open) {
            e.addProperty("status", 1);
            e.addProperty("claim_id", Json.integer(claim, "id", 0));
        }
        return Reply.ok(Json.obj("earnouts", Json.array(open), "voucher_vendors", new JsonArray()));
    }

    /** AwardResponse: a page of the user's trophies. */
    static Reply trophies(Request req) {
        int id = req.queryInt("user_id", req.userId());
        int page = req.queryInt("page", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : Views.page(req.store().where("awards", a -> mine(a, id)), page, PAGE)) {
            out.add(Json.copy(a, new JsonObject(), "name", "month_year", "country", "type", "status"));
        }
        return Reply.ok(Json.obj("trophies", Json.array(out), "page", page, "user_id", id));
    }

    /** KarmaPointMonthlyWiseResponse: the user's karma entries of the asked month_year and group_type. */
    static Reply karmaLedger(Request req) {
        int id = req.userId();
        String month = Json.str(req.data(), "month_year");
        String group = Json.str(req.data(), "group_type");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject k : req.store().where("karma_points", k -> mine(k, id) && (month == null || month.equals(Json.str(k, "month_year")))
                && (group == null || group.equals(Json.str(k, "group_type"))))) {
            out.add(Json.copy(k, new JsonObject(), "month_year", "karma_points", "template", "group_type", "user_id"));
        }
        return Reply.ok(Json.obj("karma-userTalkingPointsLedger", Json.array(out)));
    }
}
