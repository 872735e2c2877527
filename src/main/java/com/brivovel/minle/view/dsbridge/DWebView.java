package com.brivovel.minle.view.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * A WebView that speaks the protocol of the DSBridge JavaScript library (dsbridge.js v3).
 * <p>
 * Page to native: dsbridge.js calls {@code window._dsbridge.call(name, argStr)}, where argStr is
 * {@code {"data": arg, "_dscbstub": "dscbN"}} (no stub for a synchronous call). The name is
 * "namespace.method" or just "method" for the root namespace. A method {@code (Object arg,
 * CompletionHandler)} is asynchronous: it runs on the main thread and its answers go to the page by
 * {@code dscbN({"code":0,"data":...}.data)}. A method {@code (Object arg)} is synchronous: its
 * return value comes back as the JSON string {@code {"code":0,"data":...}}. Both need
 * {@code @JavascriptInterface}. A failed call answers {@code {"code":-1}}.
 * <p>
 * Native to page: {@link #callHandler} runs {@code window._handleMessageFromNative({...})}; the page
 * answers through the internal method "_dsb.returnValue".
 */
public class DWebView extends WebView {
    private static final String TAG = "DWebView";
    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Map<Integer, OnReturnValue> handlerMap = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int callID = 0;

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.addJavascriptInterface(new InnerJavascriptInterface(), "_dsbridge");
        addJavascriptObject(new InnerJavascriptObject(), "_dsb");
    }

    /**
     * Exposes the @JavascriptInterface methods of object to the page under namespace (null or ""
     * for plain method names).
     */
    public void addJavascriptObject(Object object, String namespace) {
        javaScriptNamespaceInterfaces.put(namespace == null ? "" : namespace, object);
    }

    /**
     * Calls the handler the page registered under method (dsBridge.register / registerAsyn) with
     * args; handler receives what it returns.
     */
    public <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        int id = ++callID;
        if (handler != null) {
            handlerMap.put(id, handler);
        }
        JSONObject info = new JSONObject();
        info.put("method", method);
        info.put("callbackId", id);
        info.put("data", JSON.toJSONString(args == null ? new Object[0] : args));
        runScript("window._handleMessageFromNative(" + info.toJSONString() + ")");
    }

    private void runScript(final String script) {
        runOnMainThread(() -> evaluateJavascript(script, null));
    }

    private void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    private static String namespaceOf(String name) {
        int pos = name.lastIndexOf('.');
        return pos < 0 ? "" : name.substring(0, pos);
    }

    private static String methodOf(String name) {
        return name.substring(name.lastIndexOf('.') + 1);
    }

    /**
     * The public @JavascriptInterface method of jsb with the async (Object, CompletionHandler) or
     * the sync (Object) signature, or null.
     */
    private static Method findMethod(Object jsb, String name, boolean async) {
        if (jsb == null) {
            return null;
        }
        try {
            Method method = async ? jsb.getClass().getMethod(name, Object.class, CompletionHandler.class)
                    : jsb.getClass().getMethod(name, Object.class);
            if (!method.isAnnotationPresent(JavascriptInterface.class)) {
                return null;
            }
            method.setAccessible(true);
            return method;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /**
     * The object the page reaches as window._dsbridge.
     */
    public class InnerJavascriptInterface {
        @JavascriptInterface
        public String call(String fullName, String argStr) {
            JSONObject ret = new JSONObject();
            ret.put("code", -1);
            final String methodName = fullName.trim();
            final Object jsb = javaScriptNamespaceInterfaces.get(namespaceOf(methodName));
            String name = methodOf(methodName);
            final Object arg;
            final String callback;
            try {
                JSONObject args = JSON.parseObject(argStr);
                arg = args == null ? null : args.get("data");
                callback = args == null ? null : args.getString("_dscbstub");
            } catch (Exception e) {
                Log.e(TAG, "The argument of " + methodName + " must be a JSON object string", e);
                return ret.toJSONString();
            }
            final Method async = findMethod(jsb, name, true);
            Method sync = async == null ? findMethod(jsb, name, false) : null;
            if (async == null && sync == null) {
                Log.e(TAG, "No @JavascriptInterface method " + methodName);
                return ret.toJSONString();
            }
            if (async != null) {
                runOnMainThread(() -> {
                    try {
                        async.invoke(jsb, arg, new Completion(callback));
                    } catch (Exception e) {
                        Log.e(TAG, "Call of " + methodName + " failed", e);
                    }
                });
                ret.put("code", 0);
                return ret.toJSONString();
            }
            try {
                ret.put("data", sync.invoke(jsb, arg));
                ret.put("code", 0);
            } catch (Exception e) {
                Log.e(TAG, "Call of " + methodName + " failed", e);
            }
            return ret.toJSONString();
        }
    }

    /**
     * Answers of one asynchronous call, sent to the page's callback dscbN.
     */
    private class Completion implements CompletionHandler<Object> {
        private final String callback;

        Completion(String callback) {
            this.callback = callback;
        }

        @Override
        public void complete() {
            complete(null);
        }

        @Override
        public void complete(Object retValue) {
            if (callback == null) {
                return;
            }
            JSONObject ret = new JSONObject();
            ret.put("code", 0);
            ret.put("data", retValue);
            runScript(callback + "(" + ret.toJSONString() + ".data);delete window." + callback + ";");
        }
    }

    /**
     * dsbridge.js's own calls, namespace "_dsb".
     */
    public class InnerJavascriptObject {
        @JavascriptInterface
        public Object dsinit(Object arg) {
            return null;
        }

        @JavascriptInterface
        @SuppressWarnings("unchecked")
        public void returnValue(Object arg) {
            final JSONObject args = (JSONObject) arg;
            runOnMainThread(() -> {
                int id = args.getIntValue("id");
                OnReturnValue handler = handlerMap.get(id);
                if (handler != null) {
                    handler.onValue(args.get("data"));
                    if (args.getBooleanValue("complete")) {
                        handlerMap.remove(id);
                    }
                }
            });
        }
    }
}
