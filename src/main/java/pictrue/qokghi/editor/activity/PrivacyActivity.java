/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by the integer type
 * extra. Each variant posts a form to api/getPolicyInfo. On a 200 reply it loads the page path
 * from the response under PolicyServer.address + "m/"; on any other code or a request error it
 * loads a bundled asset page instead. Whichever page loads, the WebViewClient injects the company
 * and app names through JavaScript once loading finishes. A loading indicator is shown before each
 * request and hidden on every outcome.
 */
package pictrue.qokghi.editor.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.torravia.camera.photo.R;
import com.torravia.camera.photo.entity.ChannelIdConfig;
import com.torravia.camera.photo.entity.PolicyInfoModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.ResourceObserver;

import pictrue.qokghi.editor.ad.BaseActivity;
import pictrue.qokghi.editor.util.PolicyServer;
import rxhttp.wrapper.param.RxHttp;

public class PrivacyActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    WebView webView;
    /**
     * These are the values of the type extra. init treats anything other than ShowPolicy as the
     * user agreement, so 1 and an unexpected value such as 5 both show the agreement.
     */
    public final static int ShowPolicy = 0;
    public final static int ShowUserAgreement = 1;

    public static void show(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        // A missing extra defaults to ShowPolicy.
        int type = getIntent().getIntExtra("type", ShowPolicy);
        // JavaScript must be on for the evaluateJavascript calls in onPageFinished to run the
        // page's setCompany and textModify functions.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This runs after every page finish, including the asset fallbacks, so server and
                // bundled pages both receive the names. The callbacks ignore the returned values.
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });
                webView.evaluateJavascript("textModify('" + getString(R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });
            }
        });
        if (type == ShowPolicy) {
            topBar.setTitle("隐私政策");
            getPolicyInfo();
        } else {
            topBar.setTitle("用户协议");
            getUserRule();
        }
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
    }

    private void getUserRule() {
        showLoading("加载中...");
        // Same request as getPolicyInfo apart from the umengid value; the fallback here is a
        // single agreement asset with no per-channel variant.
        RxHttp.postForm("api/getPolicyInfo")
                .add("umengid", "com.real.time.camera.UserRule")
                .add("channelId", ChannelIdConfig.getValue())
                .asClass(PolicyInfoModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<PolicyInfoModel>() {
                    @Override
                    public void onNext(PolicyInfoModel list) {
                        System.out.println("onNext: " + list);
                        hideLoading();
                        // Any non-200 code, for example 500, falls back to the bundled agreement
                        // page without reading getObj.
                        if (list.getCode() == 200) {
                            // 拿url
                            webView.loadUrl(PolicyServer.address + "m/" + list.getObj().getPageUrl());
                        } else {
                            // 加载assets下的默认隐私协议
                            webView.loadUrl("file:///android_asset/user_agreement.html");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures such as no network load the same bundled page as a non-200
                        // reply.
                        hideLoading();
                        System.out.println("onError: " + e.getMessage());
                        webView.loadUrl("file:///android_asset/user_agreement.html");
                    }

                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        // On success onComplete follows onNext, so hideLoading runs a second time
                        // on that path.
                        hideLoading();
                    }
                });
    }

    /**
     * Fetches the policy page URL; when that fails, the asset shown depends on the build's channel
     * string.
     */
    private void getPolicyInfo() {
        showLoading("加载中...");
        // 向开放平台获取隐私协议链接
        RxHttp.postForm("api/getPolicyInfo")
                .add("umengid", "com.real.time.camera")
                .add("channelId", ChannelIdConfig.getValue())
                .asClass(PolicyInfoModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<PolicyInfoModel>() {
                    @Override
                    public void onNext(PolicyInfoModel list) {
                        System.out.println("onNext: " + list);
                        hideLoading();
                        // On a 200 reply getObj().getPageUrl() supplies the path after "m/"; a
                        // page url of "p/1.html" makes the WebView load PolicyServer.address +
                        // "m/p/1.html".
                        if (list.getCode() == 200) {
                            // 拿url
                            webView.loadUrl(PolicyServer.address + "m/" + list.getObj().getPageUrl());
                        } else {
                            // 加载assets下的默认隐私协议
                            switch (getString(R.string.channel)){
                                // Three named channel values each have their own asset page; any
                                // other value falls to the default privacy_policy.html.
                                case "vivo" :
                                    webView.loadUrl("file:///android_asset/privacy_policy_vivo.html");
                                    break;
                                case "three":
                                    webView.loadUrl("file:///android_asset/privacy_policy_three.html");
                                    break;
                                case "xiaomi":
                                    webView.loadUrl("file:///android_asset/privacy_policy_xiaomi.html");
                                    break;
                                default:
                                    webView.loadUrl("file:///android_asset/privacy_policy.html");
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        System.out.println("onError: " + e.getMessage());
                        // Same channel-to-asset mapping as the non-200 branch above, so an error
                        // and a rejected reply show the same page.
                        switch (getString(R.string.channel)){
                            case "vivo" :
                                webView.loadUrl("file:///android_asset/privacy_policy_vivo.html");
                                break;
                            case "three":
                                webView.loadUrl("file:///android_asset/privacy_policy_three.html");
                                break;
                            case "xiaomi":
                                webView.loadUrl("file:///android_asset/privacy_policy_xiaomi.html");
                                break;
                            default:
                                webView.loadUrl("file:///android_asset/privacy_policy.html");
                                break;
                        }
                    }

                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        hideLoading();
                    }
                });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.privacy_ui;
    }
}
