// A tiny stand-in for dsbridge.js for the two asset pages: only what they use.
window._dsf = window._dsf || {};
var dsBridge = {
    call: function (method, args, cb) {
        var arg = {data: args === undefined ? null : args};
        if (typeof cb == "function") {
            window.dscb = (window.dscb || 0) + 1;
            var name = "dscb" + window.dscb;
            window[name] = cb;
            arg._dscbstub = name;
        }
        var ret = window._dsbridge ? window._dsbridge.call(method, JSON.stringify(arg)) : "";
        return JSON.parse(ret || "{}").data;
    },
    register: function (name, fn) {
        window._dsf[name] = fn;
        if (!window._dsInit) {
            window._dsInit = true;
            setTimeout(function () { dsBridge.call("_dsb.dsinit"); }, 0);
        }
    }
};
window._handleMessageFromNative = function (info) {
    var f = window._dsf[info.method];
    if (!f) return;
    var ret = {id: info.callbackId, complete: true};
    ret.data = f.apply(window._dsf, JSON.parse(info.data));
    dsBridge.call("_dsb.returnValue", ret);
};
function show(text) {
    document.getElementById("result").innerText = text;
}
