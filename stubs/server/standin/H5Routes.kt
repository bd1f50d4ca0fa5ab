// Web part of the stand-in backend (the app's own H5 site and picture hosting can't be had): one
// plain page at /h5/ that shows the route after "#" (WebUrls opens h5/#/nav/...) and offers a button
// per JS bridge action (renbetor/H5JsBridge: the page calls window.H5JsBridge.dealMessage(json)),
// and generated PNG pictures under /files/ for avatars, photos, feeds, gifts and banners.
package standin

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream

/** The name the page looks the app's bridge up under (the code names none; the class is H5JsBridge). */
const val JS_BRIDGE = "H5JsBridge"

internal fun Backend.h5Routes() {
    val page = Reply(200, "text/html; charset=utf-8", H5_PAGE.toByteArray())
    server.route("GET", "/h5/") { page }
    server.route("GET", "/h5/index.html") { page }
    server.routePrefix("GET", "/files/") { c -> Reply(200, "image/png", png(c.path)) }
}

/** A small PNG, its colour and pattern taken from [name], so each picture differs and stays the same. */
internal fun png(name: String, w: Int = 96, h: Int = 96): ByteArray {
    val hash = name.hashCode()
    val rgb = intArrayOf(0x50 + (hash and 0x7f), 0x50 + ((hash ushr 8) and 0x7f), 0x50 + ((hash ushr 16) and 0x7f))
    val cell = 8 + (hash ushr 24 and 0x0f)
    val raw = ByteArrayOutputStream()
    for (y in 0 until h) {
        raw.write(0)
        for (x in 0 until w) {
            val shade = if ((x / cell + y / cell) % 2 == 0) 0 else 40
            rgb.forEach { raw.write(it - shade) }
        }
    }
    val pixels = ByteArrayOutputStream().also { o -> DeflaterOutputStream(o).use { it.write(raw.toByteArray()) } }.toByteArray()
    val out = ByteArrayOutputStream()
    val data = DataOutputStream(out)
    fun chunk(type: String, body: ByteArray) {
        data.writeInt(body.size)
        val typed = type.toByteArray() + body
        data.write(typed)
        data.writeInt(CRC32().apply { update(typed) }.value.toInt())
    }
    data.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
    chunk("IHDR", ByteArrayOutputStream().also { DataOutputStream(it).apply { writeInt(w); writeInt(h); write(byteArrayOf(8, 2, 0, 0, 0)) } }.toByteArray())
    chunk("IDAT", pixels)
    chunk("IEND", ByteArray(0))
    return out.toByteArray()
}

private val H5_PAGE = """<!DOCTYPE html>
<html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width,initial-scale=1">
<title>H5</title>
<style>body{font-family:sans-serif;margin:16px}button{display:block;margin:6px 0;padding:8px;width:100%}#log{color:#888;font-size:12px}</style>
</head><body>
<h2 id="route"></h2>
<div id="buttons"></div>
<p id="log"></p>
<script>
var bridge = window.$JS_BRIDGE || window.android;
function route() { return (location.hash || '#/').replace(/^#\/?/, '') || 'home'; }
function query(name) { var m = location.hash.match(new RegExp('[?&]' + name + '=([^&]*)')); return m ? decodeURIComponent(m[1]) : ''; }
function send(msg) {
  var json = JSON.stringify(msg);
  document.getElementById('log').textContent = 'sent ' + json;
  if (bridge) bridge.dealMessage(json); else document.getElementById('log').textContent = 'no bridge: ' + json;
}
var actions = [
  ['打开页面', {action: 0, route: '/wallet/topup'}],
  ['分享给好友', {action: 1, title: document.title, subtitle: '', imageUrl: location.origin + '/files/share.png', url: location.href}],
  ['分享到朋友圈', {action: 2, title: document.title, subtitle: '', imageUrl: location.origin + '/files/share.png', url: location.href}],
  ['新窗口打开', {action: 3, url: location.href, isImmersive: false}],
  ['开启速配', {action: 4, isMatchCall: true, isMatching: true}],
  ['开通会员', {action: 5, payMethod: 'alipay', goodsId: Number(query('goodsId')) || 1, renewVip: false}],
  ['上传通话日志', {action: 7}],
  ['上传美颜日志', {action: 8}],
  ['记录日志', {action: 9}],
  ['赠送商城物品', {action: 10, data: {id: query('id') || '1', name: '礼物', num: 1}}],
  ['使用装扮', {action: 11}],
  ['获取设备标识', {action: 12}],
  ['浏览器打开', {action: 14, url: location.href}],
  ['举报', {action: 15, data: {targetUid: query('id'), originId: '', reason: '', content: ''}}]
];
function render() {
  document.getElementById('route').textContent = route();
  document.title = route();
  var box = document.getElementById('buttons');
  box.innerHTML = '';
  actions.forEach(function (a) {
    var b = document.createElement('button');
    b.textContent = a[0];
    b.onclick = function () { send(a[1]); };
    box.appendChild(b);
  });
  var back = document.createElement('button');
  back.textContent = '返回';
  back.onclick = function () { if (bridge && bridge.onBack) bridge.onBack(); else history.back(); };
  box.appendChild(back);
}
function doReloadData() { render(); }
function returnYiDunToken(id) { document.getElementById('log').textContent = 'device id ' + id; }
function webViewDidFinishLoad() { render(); }
window.onhashchange = render;
render();
</script>
</body></html>
"""
