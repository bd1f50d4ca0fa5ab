// Gift and wallet part of the stand-in backend (the app's own server can't be had): gifts and
// flowers debit the sender's diamonds and credit the receiver's gold (and arrive as IM gift
// messages), the backpack, balances and money records, coupons, gold-to-diamond exchange,
// withdrawals, and recharge / VIP orders. Billing stand-in: orders are created UNPAID and only a
// test's own call (Backend.markOrderPaid) may pay one; the order query then reports it paid.
package standin

import com.google.gson.JsonObject
import com.melmeren.tk.common.http.entity.HttpError
import com.melmeren.tk.common.net.entity.BalanceBean
import com.melmeren.tk.common.net.entity.BankcardResp
import com.melmeren.tk.common.net.entity.BuyVipResponse
import com.melmeren.tk.common.net.entity.CheckCouponResponse
import com.melmeren.tk.common.net.entity.CouponBean
import com.melmeren.tk.common.net.entity.CouponResponse
import com.melmeren.tk.common.net.entity.Gift
import com.melmeren.tk.common.net.entity.GoodsBean
import com.melmeren.tk.common.net.entity.GoodsResponse
import com.melmeren.tk.common.net.entity.HeartResponse
import com.melmeren.tk.common.net.entity.ListBean
import com.melmeren.tk.common.net.entity.DownloadGift
import com.melmeren.tk.common.net.entity.PanelGifts
import com.melmeren.tk.common.net.entity.PayInfoBean
import com.melmeren.tk.common.net.entity.PlatFormBean
import com.melmeren.tk.common.net.entity.Platform
import com.melmeren.tk.common.net.entity.Product
import com.melmeren.tk.common.net.entity.TellerDrawPage
import java.util.UUID

internal fun Backend.balance(u: User) = BalanceBean(u.diamond.toString(), u.gold.toString())

private fun Backend.opt(name: String, default: Long) = seed.options.get(name)?.asLong ?: default

/** A new user's first-recharge coupon. */
internal fun Backend.welcome(u: User) {
    val extra = opt("welcomeCouponDiamonds", 0).toInt()
    if (extra > 0) coupons.getOrPut(u.uid) { ArrayList() }.add(Triple(nextId(), extra, System.currentTimeMillis() / 1000 + 7 * 86_400))
}

/** A gift from [from] to [to]: diamonds from the sender (or the backpack), gold to the receiver, an IM gift message and a toast push. */
private fun Backend.give(from: User, to: User, gift: Gift, count: Int, fromBag: Boolean) {
    if (count <= 0) fail("数量错误", HttpError.VIEW_INPUT_ERROR)
    if (from === to) fail("不能给自己送礼物")
    if (from.uid in to.blacklist) fail("对方已将你拉黑")
    val cost = gift.price.toLong() * count
    if (fromBag) {
        val bag = backpack.getOrPut(from.uid) { HashMap() }
        if ((bag[gift.id] ?: 0) < count) fail("背包礼物数量不足")
        bag[gift.id] = bag.getValue(gift.id) - count
    } else {
        if (from.diamond < cost) fail("钻石不足，请充值", HttpError.CASH_NOT_ENOUGH_ERROR)
        record(from, "gift", -cost, 0, "赠送${gift.name}x$count 给${to.nickname}")
    }
    record(to, "gift", 0, cost * opt("giftIncomePercent", 100) / 100, "收到${from.nickname}的${gift.name}x$count")
    spends.add(Spend(from.uid, to.uid, "gift", cost, System.currentTimeMillis()))
    im.deliver(from.uid, to.uid, customData = gson.toJson(mapOf("type" to 5, "title" to gift.name, "image" to url(gift.icon),
        "content" to gift.price.toString(), "count" to count, "giftId" to gift.id)), description = "[礼物]")
    push(to.uid, 1005, mapOf("content" to "${from.nickname}送给你${gift.name}x$count"))
}

private fun Backend.gift(c: Call): Gift = seed.gifts.firstOrNull { it.id.toString() == c.param("giftId") } ?: fail("礼物不存在")

private fun Backend.goods(u: User) = seed.rechargeProducts.map { it.copy(canExchange = if (u.gold >= (it.price.toDoubleOrNull() ?: 0.0) * opt("goldPerYuan", 10)) 1 else 0) }
/** The products as the top-up list shows them: the price is the text under each card (the app shows it as sent). */
private fun Backend.shown(u: User) = goods(u).map { it.copy(price = "¥${it.price}") }

/** The records page's tab (its type) that lists this record: 1 withdrawals, 2 recharges, 3 spending, 4 income, 5 the rest. */
private fun AssetRecord.tab() = when {
    kind == "withdraw" -> 1
    kind == "recharge" -> 2
    kind != "exchange" && (diamond < 0 || gold < 0) -> 3
    gold > 0 -> 4
    else -> 5
}

/** The ways to pay; the top-up page ([u] given) also exchanges gold for diamonds when the user has some. */
private fun platforms(u: User?) = listOf(Platform(Platform.ALI_PAY, "支付宝"), Platform(Platform.WECHAT_PAY, "微信支付")) +
    listOfNotNull(u?.takeIf { it.gold > 0 }?.let { Platform("goldCoinExchange", "金币余额${it.gold}") })

/** Pays order [o]: credits what it bought (diamonds and a coupon's extra; VIP days). */
internal fun Backend.settle(o: Order): Boolean {
    if (o.paid) return false
    val u = users.getValue(o.uid)
    if (o.kind == "vip") {
        val p = seed.vipPrices.first { it.id == o.productId }
        u.vipUntil = maxOf(u.vipUntil, System.currentTimeMillis()) + p.day * 86_400_000L
        record(u, "vip", 0, 0, "开通会员${p.day}天")
    } else {
        val g = seed.rechargeProducts.first { it.id == o.productId }
        val extra = o.coupon?.let { id -> coupons[u.uid]?.firstOrNull { it.first == id }?.also { coupons[u.uid]!!.remove(it) }?.second } ?: 0
        record(u, "recharge", (g.num + g.awardDiamond + extra).toLong(), 0, "充值${g.price}元")
    }
    o.paid = true
    return true
}

/**
 * The "order" string and "sign" differ from what the public payment SDKs expect. Alipay's app
 * payment takes an order string that includes an app_id and a sign parameter, computed with the
 * merchant's private key. WeChat Pay's app payment takes a sign computed over the other fields
 * with the merchant key. Here the Alipay string holds only the serial number, amount and kind, and
 * the sign is just the order's serial number reversed. Neither SDK would accept these fields as a
 * real payment.
 */
private fun Backend.payInfo(o: Order, amount: String): PayInfoBean = bean(
    "sn" to o.sn, "isPaySuccess" to o.paid,
    "order" to if (o.payType == Platform.ALI_PAY) "out_trade_no=${o.sn}&total_amount=$amount&subject=${o.kind}" else null,
    "appid" to "standin", "partnerid" to "standin", "prepayid" to if (o.payType == Platform.WECHAT_PAY) "wx${o.sn}" else null,
    "noncestr" to o.sn.takeLast(16), "timestamp" to (o.time / 1000).toString(), "wxpackage" to "Sign=WXPay", "sign" to o.sn.reversed(),
)

private fun Backend.payType(c: Call) = (c.param("payType") ?: c.param("payMethod") ?: c.param("type"))
    ?.let { if (it == "2" || it == Platform.WECHAT_PAY) Platform.WECHAT_PAY else if (it == "1" || it == Platform.ALI_PAY) Platform.ALI_PAY else it }
    ?.takeIf { it == Platform.ALI_PAY || it == Platform.WECHAT_PAY } ?: fail("请选择支付方式", HttpError.VIEW_INPUT_ERROR)

/** The withdraw page; [audit]: the application just made waits for an audit, which the app tells in a dialog. */
private fun Backend.withdrawPage(u: User, audit: Boolean = false) = TellerDrawPage(
    amount = u.gold.toString(), products = seed.withdrawProducts.map { it.copy(canWithdraw = if (u.gold >= (it.goldCoin?.toLongOrNull() ?: 0)) 1 else 0) },
    platforms = listOf("alipay" to "支付宝", "wxpay" to "微信", "bankpay" to "银行卡").map { (t, n) -> Platform(t, u.settings.get("bind:$t")?.asString?.let { "$n($it)" } ?: "") },
    needAudit = audit, dialogContent = "提现申请已提交，审核通过后到账", bindWeixinTip = "请先绑定微信", bindAlipayTip = "请先绑定支付宝", bindBankCardTip = "请先绑定银行卡",
    mobileHasBind = if (u.phone != null) 1 else 0, idcardVerify = if (u.realName != null) 1 else 0,
)

internal fun Backend.walletRoutes() {
    // ---- gifts ----
    get("/gift/panelGifts") { c ->
        val me = me(c)
        if (c.param("type") == "1") PanelGifts(backpack[me.uid].orEmpty().filter { it.value > 0 && it.key != VIDEO_CARD }.mapNotNull { (id, n) ->
            seed.gifts.firstOrNull { it.id == id }?.let { it.copy(icon = url(it.icon), isBag = 1, num = n) }
        }, seed.giftNumOptions)
        else PanelGifts(seed.gifts.map { it.copy(icon = url(it.icon)) }, seed.giftNumOptions)
    }
    post("/gift/sendGift") { c -> val me = me(c); give(me, target(c), gift(c), c.param("giftNumber")?.toIntOrNull() ?: 1, false); balance(me) }
    post("/gift/sendBackpackGift") { c -> val me = me(c); give(me, target(c), gift(c), c.param("giftNumber")?.toIntOrNull() ?: 1, true); balance(me) }
    post("/bag/sendProduct") { c ->
        val me = me(c)
        val gift = seed.gifts.firstOrNull { it.id.toString() == (c.param("id") ?: c.param("productId") ?: c.param("giftId")) } ?: fail("物品不存在")
        val n = (c.param("num") ?: c.param("count"))?.toIntOrNull() ?: 1
        val t = target(c)
        give(me, t, gift, n, true)
        null
    }
    post("/gift/sendFlower") { c -> val me = me(c); sendFlower(me, target(c)); balance(me) }
    post("/gift/batchSendFlower") { c ->
        val me = me(c)
        val ids = (c.json.getAsJsonArray("ids") ?: c.json.getAsJsonArray("userIdList"))?.map { it.asString } ?: fail("请选择用户", HttpError.VIEW_INPUT_ERROR)
        if (me.diamond < opt("flowerPrice", 10) * ids.size) fail("钻石不足，请充值", HttpError.CASH_NOT_ENOUGH_ERROR)
        ids.forEach { sendFlower(me, user(it)) }
        balance(me)
    }
    post("/gift/receiveFlower") { c ->
        val me = me(c)
        val key = c.param("msgKey") ?: fail("参数错误", HttpError.VIEW_INPUT_ERROR)
        val f = flowers[key]?.takeIf { it.second == me.uid } ?: fail("鲜花不存在")
        if (!f.third) fail("鲜花已领取")
        flowers[key] = f.copy(third = false)
        val gold = opt("flowerPrice", 10) * opt("giftIncomePercent", 100) / 100
        record(me, "flower", 0, gold, "领取${users[f.first]?.nickname}的鲜花")
        mapOf("gold" to gold.toString(), "amount" to me.gold.toString())
    }
    post("/gift/greet") { c ->
        val me = me(c)
        val t = target(c)
        if (me.uid to t.uid in greets) fail("已经打过招呼了")
        val price = if (me.isMale) opt("greetPrice", 0) else 0
        if (me.diamond < price) fail("钻石不足，请充值", HttpError.CASH_NOT_ENOUGH_ERROR)
        if (price > 0) record(me, "greet", -price, 0, "向${t.nickname}打招呼")
        greet(me, t)
        HeartResponse(null)
    }
    get("/gift/box/intro") { c ->
        me(c)
        val box = seed.gifts.firstOrNull { it.id.toString() == c.param("giftId") } ?: fail("礼物不存在")
        mapOf("giftId" to box.id, "name" to box.name, "content" to "送出${box.name}，随机开出以下礼物之一",
            "list" to seed.gifts.filter { it.price <= box.price * 2 && it.id != box.id }.map { it.copy(icon = url(it.icon)) })
    }
    // The seeded gifts carry no animation files, so there is nothing to preload.
    get("/download/list") { c -> me(c); ListBean<DownloadGift>(emptyList()) }

    // ---- balance, records, coupons, exchange ----
    get("/money/balance") { c -> balance(me(c)) }
    get("/money/assetLogList") { c ->
        val me = me(c)
        val kind = c.param("type")?.toIntOrNull() ?: 0
        val days = seed.config.getAsJsonArray("assetLogTimeType")?.map { it.asJsonObject }?.firstOrNull { it.get("type").asString == c.param("timeType") }?.get("days")?.asInt
        page(assets.filter { a -> a.uid == me.uid && (kind == 0 || kind == a.tab()) &&
            (days == null || System.currentTimeMillis() - a.time < days * 86_400_000L) }.reversed()
            .map { mapOf("id" to it.id, "title" to it.text, "diamond" to it.diamond, "amount" to it.gold, "time" to Dates.text(it.time)) }, c.param("lastId"))
    }
    get("/backpack/list") { c ->
        val me = me(c)
        CouponResponse(coupons[me.uid].orEmpty().filter { it.third > System.currentTimeMillis() / 1000 }.map { CouponBean(id = it.first, diamondText = "+${it.second}钻石", expireTime = it.third).convertDate() })
    }
    get("/backpack/checkValid") { c ->
        val me = me(c)
        val id = (c.param("userCouponId") ?: c.param("id"))?.toIntOrNull()
        CheckCouponResponse(if (coupons[me.uid].orEmpty().any { it.first == id && it.third > System.currentTimeMillis() / 1000 }) 1 else 0)
    }
    fun exchange(c: Call): User {
        val me = me(c)
        val g = seed.rechargeProducts.firstOrNull { it.id.toString() == (c.param("id") ?: c.param("goodsId")) } ?: fail("商品不存在")
        val gold = ((g.price.toDoubleOrNull() ?: 0.0) * opt("goldPerYuan", 10)).toLong()
        if (me.gold < gold) fail("金币不足", HttpError.VIEW_MONEY_ENOUGH_ERROR)
        record(me, "exchange", (g.num + g.awardDiamond).toLong(), -gold, "金币兑换${g.num}钻石")
        return me
    }
    post("/money/exchange") { c -> val me = exchange(c); GoodsResponse(shown(me), platforms(me), Platform.ALI_PAY) }
    // The exchange page prices its packages in gold.
    fun inGold(u: User) = goods(u).map { it.copy(price = ((it.price.toDoubleOrNull() ?: 0.0) * opt("goldPerYuan", 10)).toLong().toString()) }
    post("/money/exchangeV2") { c -> val me = exchange(c); mapOf("products" to inGold(me), "amount" to me.gold.toString(), "diamond" to me.diamond.toString()) }
    get("/money/productlist") { c -> val me = me(c); mapOf("products" to inGold(me), "amount" to me.gold.toString(), "diamond" to me.diamond.toString()) }

    // ---- recharge and VIP orders (unpaid until a test pays them) ----
    // The diamond sheet names its serviceType and pays by Alipay or WeChat only; the top-up page names none.
    get("/recharge/productlist") { c -> val me = me(c); GoodsResponse(shown(me), platforms(me.takeIf { c.param("serviceType") == null }), Platform.ALI_PAY) }
    post("/recharge/order") { c ->
        val me = me(c)
        val g = seed.rechargeProducts.firstOrNull { it.id.toString() == (c.param("id") ?: c.param("goodsId")) } ?: fail("商品不存在")
        val coupon = (c.param("couponId") ?: c.param("userCouponId"))?.toIntOrNull()
        if (coupon != null && coupons[me.uid].orEmpty().none { it.first == coupon }) fail("优惠券不可用")
        val o = Order(UUID.randomUUID().toString().replace("-", "").take(20), me.uid, "recharge", g.id, payType(c), System.currentTimeMillis())
        o.coupon = coupon
        orders[o.sn] = o
        payInfo(o, g.price)
    }
    post("/vip/createOrder") { c ->
        val me = me(c)
        val p = seed.vipPrices.firstOrNull { it.id.toString() == (c.param("id") ?: c.param("priceId") ?: c.param("goodsId")) } ?: fail("套餐不存在")
        val o = Order(UUID.randomUUID().toString().replace("-", "").take(20), me.uid, "vip", p.id, payType(c), System.currentTimeMillis())
        orders[o.sn] = o
        payInfo(o, p.discountPrice)
    }
    get("/recharge/orderQuery") { c ->
        val me = me(c)
        val o = orders[c.param("sn") ?: c.param("orderSn") ?: ""]?.takeIf { it.uid == me.uid } ?: fail("订单不存在")
        payInfo(o, "")
    }
    get("/vip") { c ->
        val me = me(c)
        val first = seed.vipPrices.firstOrNull()?.discountPrice?.toDoubleOrNull() ?: 0.0
        BuyVipResponse(seed.vipPrices.map { p -> p.copy(privilege = p.privilege.map { it.copy(icon = url(it.icon)) }.toMutableList()) }, listOf(Platform.ALI_PAY to first, Platform.WECHAT_PAY to first, "amountExchange" to first * opt("goldPerYuan", 10),
            "diamondExchange" to first * opt("diamondPerYuan", 10)).map { (t, v) -> bean<PlatFormBean>("type" to t, "discountPrice" to v.toLong().toString()) },
            BuyVipResponse.Info(me.diamond.toString(), me.gold.toString(), if (me.isVip) 2 else 0))
    }
    post("/vip/exchange") { c ->
        val me = me(c)
        val p = seed.vipPrices.firstOrNull { it.id.toString() == (c.param("id") ?: c.param("priceId")) } ?: fail("套餐不存在")
        val yuan = p.discountPrice.toDoubleOrNull() ?: 0.0
        when (c.param("type") ?: c.param("payType")) {
            "1", "amountExchange" -> (yuan * opt("goldPerYuan", 10)).toLong().let { if (me.gold < it) fail("金币不足", HttpError.VIEW_MONEY_ENOUGH_ERROR); record(me, "vip", 0, -it, "金币开通会员${p.day}天") }
            "2", "diamondExchange" -> (yuan * opt("diamondPerYuan", 10)).toLong().let { if (me.diamond < it) fail("钻石不足", HttpError.CASH_NOT_ENOUGH_ERROR); record(me, "vip", -it, 0, "钻石开通会员${p.day}天") }
            else -> fail("请选择兑换方式", HttpError.VIEW_INPUT_ERROR)
        }
        me.vipUntil = maxOf(me.vipUntil, System.currentTimeMillis()) + p.day * 86_400_000L
        null
    }

    // ---- withdrawals ----
    get("/money/withdrawPage") { c -> withdrawPage(me(c)) }
    post("/user/verifyWithdrawBankcard") { c ->
        val me = me(c)
        val card = (c.param("bankCard") ?: c.param("cardNo") ?: c.param("bankcard"))?.filter { it.isDigit() } ?: ""
        // The bank fragment shows a VIEW_ERROR's msg at the field that showPosition names.
        if (card.length !in 12..19) throw ApiError(HttpError.VIEW_ERROR.code, "银行卡号有误", BankcardResp(showPosition = "cardNo"))
        if (me.realName == null) fail("请先完成实名认证", HttpError.VIEW_NEED_REAL_NAME)
        // The bank sends its code to the card's phone; the app opens the code page with the resend wait, and the
        // card is bound once the code is confirmed there (POST /user/smsVerify, type 13).
        val mobile = c.param("mobile") ?: me.phone ?: fail("请输入手机号")
        smsCodes[mobile] = (100000 + java.util.concurrent.ThreadLocalRandom.current().nextInt(900000)).toString()
        pendingCards[me.uid] = mobile to "尾号${card.takeLast(4)}"
        BankcardResp(countDown = 60)
    }
    post("/money/withdrawApply") { c ->
        val me = me(c)
        val p: Product = seed.withdrawProducts.firstOrNull { it.id.toString() == c.param("id") } ?: fail("提现金额不存在")
        val type = c.param("payType") ?: fail("请选择提现方式", HttpError.VIEW_INPUT_ERROR)
        if (me.realName == null) fail("请先完成实名认证", HttpError.VIEW_NEED_REAL_NAME)
        if (type == "bankpay" && !me.settings.has("bind:bankpay")) fail("请先绑定银行卡")
        val gold = p.goldCoin?.toLongOrNull() ?: 0
        if (me.gold < gold) fail("金币不足", HttpError.VIEW_MONEY_ENOUGH_ERROR)
        record(me, "withdraw", 0, -gold, "提现${p.amount}元")
        // An amount above the limit is paid out only after an audit.
        val audit = (p.amount?.toDoubleOrNull() ?: 0.0) > opt("withdrawAuditAbove", 50)
        if (!audit) push(me.uid, 1013, mapOf("content" to "提现${p.amount}元已到账"))
        withdrawPage(me, audit)
    }
}

private fun Backend.sendFlower(me: User, t: User) {
    val price = opt("flowerPrice", 10)
    if (me === t) fail("不能给自己送花")
    if (me.diamond < price) fail("钻石不足，请充值", HttpError.CASH_NOT_ENOUGH_ERROR)
    record(me, "flower", -price, 0, "给${t.nickname}送花")
    spends.add(Spend(me.uid, t.uid, "flower", price, System.currentTimeMillis()))
    val key = UUID.randomUUID().toString()
    flowers[key] = Triple(me.uid, t.uid, true)
    im.deliver(me.uid, t.uid, customData = gson.toJson(mapOf("type" to 5, "title" to "鲜花", "content" to price.toString(), "count" to 1)),
        description = "[鲜花]", cloudCustomData = gson.toJson(mapOf("customerMsgKey" to key)))
}
