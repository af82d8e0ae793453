/*
 * Turns a (hashTags, nextPage) pair into a request for a wallpaper page, then passes the result
 * through ServerInfoMapper. The main URL is filled from a format string with the encoded tags, app
 * and device parameters, page, gender and key, in that order. When the view model isn't loading, a
 * failed main request is retried against a regional config-storage URL. Once ServerInfoMapper sets
 * isLoading, later calls use the main request alone.
 */
package app.ui.home.fragment

import app.network.ApiEndpoints
import app.config.AppConfig
import app.util.ViewUtils
import com.dravinor.hdvideo.wallpapers.App
import com.dravinor.hdvideo.wallpapers.data.model.ServerInfoModel
import com.dravinor.hdvideo.wallpapers.ui.main.fragment.MainFragmentViewModel
import io.reactivex.Single
import io.reactivex.functions.Function
import java.util.Locale

class WallpaperPageFetcher(@JvmField val viewModel: MainFragmentViewModel) : Function<Pair<String, String>, Single<ServerInfoModel>> {

    override fun apply(data: Pair<String, String>): Single<ServerInfoModel> {
        val (hashTags, nextPage) = data
        val gender = viewModel.localStorage.gender
        val key = AppConfig.getKey(App.instance)
        val encodeHashTag = ViewUtils.encodeHashTags(hashTags)

        // The argument order must match the placeholders in listWallpapersFormat.
        val listServerFString = String.format(ApiEndpoints.listWallpapersFormat, encodeHashTag, ApiEndpoints.appParam, nextPage, ApiEndpoints.deviceParam(), gender, key)
        val listServerUrl = ApiEndpoints.baseUrl + listServerFString
        val listServerSingle = if (viewModel.isLoading) {
            viewModel.apiClient.getListWallpapers(listServerUrl)
        } else {
            var url = ApiEndpoints.configStorageUrl
            // Pick the regional config storage bucket by country code
            if (",al,ad,at,by,be,ba,bg,hr,cy,cz,dk,ee,fo,fi,fr,de,gi,gr,hu,is,ie,im,it,rs,lv,li,lt,lu,mk,mt,md,mc,me,nl,no,pl,pt,ro,ru,sm,rs,sk,si,es,se,ch,ua,gb,va,rs,ml,so,ng,ci,uz,au,ye,mr,bf,ly,sn,".contains(AppConfig.country.lowercase(Locale.ENGLISH))) {
                url = url.replace("/configstorage/", "/configstorageeu/")
                url = url.replace("us-west-2", "eu-west-2")
            } else if (",af,am,az,bh,bd,bt,bn,kh,cx,cc,io,ge,id,ir,iq,il,jo,kz,kw,kg,la,lb,mo,my,mv,mn,mm,np,kp,om,ps,ph,qa,sa,sg,lk,sy,tj,th,tr,tm,ae,vn,tw,jp,kr,hk,cn,".contains(AppConfig.country.lowercase(Locale.ENGLISH))) {
                url = url.replace("/configstorage/", "/configstorageasia/")
                url = url.replace("us-west-2", "ap-southeast-1")
            }
            // The query uses the country code as stored, without lowercasing it.
            val regionalUrl = "$url?country=${AppConfig.country}&page=$nextPage"
            val mainSingle = viewModel.apiClient.getListWallpapers(listServerUrl)
            val regionalSingle = viewModel.apiClient.getListWallpapers(regionalUrl)
            // The regional request runs only if the main one fails, and its result passes through
            // ServerInfoWallpaperCheck before reaching the mapper.
            mainSingle.onErrorResumeNext(regionalSingle.doOnSuccess(ServerInfoWallpaperCheck<ServerInfoModel>(this@WallpaperPageFetcher)))
        }
        return listServerSingle.map(ServerInfoMapper(this))
    }
}
