/*
 * Fetches HTTP responses as raw bytes and can parse them as JSON on a background thread.
 * httpGetJsonSync starts a thread that calls httpGet, which hands httpConn a GET with no headers
 * or body. The resulting JSONObject, or null on any failure, is posted to the caller's Handler.
 * httpConn returns the response body only for status 200 and null otherwise.
 */
package com.ixlelor;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONObject;

public class LLab
{
    public   static  final int conTimeout  = 3000;    // 超时时间
    /**
     * Lets a Handler that also gets other messages pick out these results by msg.what.
     */
    public   static  final int llabMsgWhat = 10010;   // 消息编号

    public LLab()
    {
    }

    // 在新线程中获得Json，结果通过Handler发送
    public static void httpGetJsonSync(final String url, final Handler hd)
    {
        new Thread(new Runnable() {
            @Override
            public void run()
            {
                // Stays null when the download returns null (new String(null) throws) or the text
                // is not valid JSON, so receivers must null-check msg.obj.
                JSONObject js  = null;
                try {
                    byte[] buff = httpGet(url);
                    // Decodes with the platform default charset.
                    String str = new String(buff);
                    js = new JSONObject(str);
                } catch (Exception e)
                {
                    e.printStackTrace();
                }

                //抛出消息
                if ( null != hd )
                {
                    // Sent even after a failure, so the Handler always gets one message per call.
                    Message  msg = hd.obtainMessage();
                    msg.what = llabMsgWhat;
                    msg.obj  = js;
                    msg.sendToTarget();
                }
            }
        }).start();
    }

    // 获取网络数据
    public static byte[] httpGet( String url)
    {
        return httpConn(url, "GET", null, null);
    }

    public static byte[] httpConn( String url, String method, HashMap<String, String> reqheader, String reqbody )
    {
        byte[] sockbuff = null;
        HttpURLConnection connurl = null;
        try
        {
            URL _url = new URL( url );
            connurl = (HttpURLConnection)_url.openConnection();
            connurl.setConnectTimeout( conTimeout );
            connurl.setReadTimeout( conTimeout );
            connurl.setRequestMethod( method );
            // Entries with a null or empty key or value are skipped, so an empty value cannot set
            // a blank header.
            if ( reqheader != null && reqheader.size() > 0 )
            {
                for ( String key : reqheader.keySet() )
                {
                    if ( key == null || key.length() <= 0 )
                    {
                        continue;
                    }

                    String val = reqheader.get( key );
                    if ( val == null || val.length() <= 0 )
                    {
                        continue;
                    }

                    connurl.setRequestProperty( key, val );
                }
            }

            // The comparison is case-sensitive: "post" sends no body, and bodies for other methods
            // are ignored.
            if ( method.equals( "POST" ) && reqbody != null )
            {
                connurl.setDoOutput( true );
                connurl.connect();
                PrintWriter writer = new PrintWriter( connurl.getOutputStream() );
                writer.print( reqbody );
                writer.flush();
                writer.close();
            }

            // 成功响应
            if (connurl.getResponseCode() == 200)
            {
                InputStream input = connurl.getInputStream();
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                byte[] buffer = new byte[512];
                int readlen = 0;
                // Copies the stream in 512-byte chunks until read returns -1.
                while ( ( readlen = input.read( buffer ) ) != -1 )
                {
                    output.write( buffer, 0, readlen );
                }
                input.close();
                output.close();
                sockbuff = output.toByteArray();
            }
            else
            {
                Log.v("RHAD", "url connection error");
            }
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
        finally
        {
            // Runs on success and on exception, releasing the connection.
            if ( connurl != null )
            {
                connurl.disconnect();
            }
        }

        return sockbuff;
    }
}
