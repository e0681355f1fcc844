/*
 * Uploads a text string as a file into a WebDAV folder on whatever thread runs it. It sets the
 * account's credentials, creates the folder with MKCOL when the existence check says it is
 * missing, then PUTs the bytes and reports the outcome through the StatusCallback.
 */
package webdav.upload;

import java.io.IOException;

import okhttp3.Request;
import search.StatusCallback;

public class WebDavUploadTask implements Runnable{
    public final WebdavClient account;
    public final String folder;
    public final String content;
    public final String fileName;
    public final StatusCallback logger;

    public WebDavUploadTask(WebdavClient webDavAccount, String folder, String content, String fileName, StatusCallback logger) {
        this.account = webDavAccount;
        this.folder = folder;
        this.content = content;
        this.fileName = fileName;
        this.logger = logger;
    }

    @Override
    public void run() {
        //先登录
        account.client.setCredentials(account.settings.getUsername(), account.settings.getPassword());
        try{
            //判断目录是否存在，不存在则创建
            if(!account.client.exists(account.settings.getBaseUrl()+folder+"/")){
                Request.Builder builder = new Request.Builder();
                builder.url(account.settings.getBaseUrl()+folder+"/");
                // MKCOL with no body is the WebDAV request that creates a collection; its response
                // is not inspected here.
                builder.method("MKCOL", null);
                account.client.execute(builder.build());
            }
            // getBytes with no argument encodes using the platform default charset.
            byte[] data = content.getBytes();
            account.client.put(account.settings.getBaseUrl()+folder+"/"+fileName,data);
            logger.onSuccess(folder+"/"+fileName+",上传成功");
        }catch(IOException e){

            e.printStackTrace();
            // Only IOException is caught and reported as a warning; any other exception escapes
            // run.
            logger.onWarning("出错了"+e);
        }

    }
}
