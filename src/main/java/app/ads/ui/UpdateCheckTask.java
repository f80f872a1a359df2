package app.ads.ui;

import app.browser.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import decoder.StringDecoder;

import java.io.StringReader;
import java.text.DateFormat;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

class UpdateCheckTask implements Runnable {
        boolean isOpenEachTime = false;
        Activity context;
        private String checkUrl;

        UpdateCheckTask(boolean isOpenEachTime, Activity context, String checkUrl) {
            this.isOpenEachTime = isOpenEachTime;
            this.context = context;
            this.checkUrl = checkUrl;
        }

        public void run() {
            String updateMemo = StringDecoder.decode("");

            if (!isOpenEachTime) {
                SharedPreferences sharedPreferences = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
                String dateString = sharedPreferences.getString(StringDecoder.decode(""), "");
                String currentString = DateFormat.getDateInstance().format(new Date());
                if (dateString.equals(currentString)) {
                    return;
                }
            }
            String requestString = NetUtils.getStringContent(checkUrl);
            String versionCodeFlag = StringDecoder.decode("");
            if (requestString.contains(versionCodeFlag)) {
                DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
                builderFactory.setExpandEntityReferences(false);
                try {
                    builderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                } catch (ParserConfigurationException ignored) {
                    // parser does not support this feature
                }
                try {
                    DocumentBuilder builder = builderFactory.newDocumentBuilder();
                    InputSource xmlSource = new InputSource();
                    xmlSource.setCharacterStream(new StringReader(requestString));
                    Document document = builder.parse(xmlSource);
                    NodeList nodeElements = document.getElementsByTagName(versionCodeFlag);
                    String checkversion = nodeElements.item(0).getTextContent().trim();
                    NodeList forceElements = document.getElementsByTagName(StringDecoder.decode(""));
                    String forceUpdate = forceElements.item(0).getTextContent().toLowerCase().trim();
                    NodeList memoItems = document.getElementsByTagName(StringDecoder.decode(""));
                    String memoStr = memoItems.item(0).getTextContent().trim();
                    NodeList urlElements = document.getElementsByTagName(StringDecoder.decode(""));
                    String downloadUrl = urlElements.item(0).getTextContent().trim();
                    String currentVersion = NetUtils.getAppVersionCode(context) + "";
                    if (!currentVersion.equals(checkversion)) {
                        Looper.prepare();
                        AlertDialog alert = new AlertDialog.Builder(context).create();
                        alert.setTitle(StringDecoder.decode(""));
                        alert.setMessage(updateMemo + memoStr);
                        alert.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(R.string.update_confirm), new UpdateDownloadListener(this, downloadUrl));
                        alert.setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(R.string.update_cancel), new ForceUpdateClickListener(this, forceUpdate));
                        alert.setCancelable(false);
                        alert.setOnKeyListener(new UpdateDialogKeyListener(this));
                        alert.show();
                        Looper.loop();
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

        }
    }
