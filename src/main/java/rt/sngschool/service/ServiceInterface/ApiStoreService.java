/*
 * Declares the store-side HTTP endpoints as a Retrofit interface. Each method is a
 * form-url-encoded POST to a relative path, and each returns an RxJava Observable of HttpResult
 * wrapping the bean for that endpoint. HttpResultObserver implements Observer of HttpResult, so it
 * can subscribe to any of these. The endpoints cover addresses, banners, store details and
 * reviews, coupon listing, search, claiming, details and deletion, and the list of service
 * organizations. Every parameter is a String, including page numbers, page sizes, coordinates and
 * scores, so callers must format numbers as text before calling.
 */
package rt.sngschool.service.ServiceInterface;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rt.sngschool.Constant;
import rt.sngschool.bean.huodong.AddressBean;
import rt.sngschool.bean.huodong.CouponInfoBean;
import rt.sngschool.bean.huodong.CouponSearchBean;
import rt.sngschool.bean.huodong.HuodongBean;
import rt.sngschool.bean.huodong.JiGouBean;
import rt.sngschool.bean.huodong.ShopAllBean;
import rt.sngschool.bean.huodong.ShopComment;
import rt.sngschool.bean.huodong.ShopCouponBean;
import rt.sngschool.bean.wode.AppraiseDetailBean;
import rt.sngschool.bean.wode.OrderAllBean;
import rt.sngschool.bean.wode.OrderDetailBean;
import rt.sngschool.service.HttpResult;

public interface ApiStoreService {
    String BASE_URL = Constant.Store_BASE_URL;

    //查询地址
    @FormUrlEncoded
    @POST("api/address/getAddress")
    Observable<HttpResult<List<AddressBean>>> Address(@Field("storeLng") String storeLng, @Field("storeLat") String storeLat, @Field("levelType") String levelType);

    //首页轮播广告
    @FormUrlEncoded
    @POST("api/ParentAdLog/getBannerAdGood")
    Observable<HttpResult<HuodongBean>> HomeBanner(@Field("pageNo") String pageNo, @Field("pageSize") String pageSize, @Field("parentUserId") String parentUserId,
                                                   @Field("schoolId") String schoolId, @Field("studentId") String studentId);

    //店铺详情
    @FormUrlEncoded
    @POST("api/storeInfo/StoreInfo")
    Observable<HttpResult<ShopAllBean>> StoreInfo(@Field("storeId") String storeId, @Field("studentId") String studentId, @Field("parentUserId") String parentUserId,
                                                  @Field("schoolId") String schoolId);


    //店铺评论
    @FormUrlEncoded
    @POST("api/review/getReviewList")
    Observable<HttpResult<ShopComment>> ReviewList(@Field("pageNo") String pageNo, @Field("pageSize") String pageSize, @Field("storeId") String storeId
            , @Field("isImg") String isImg);


    //店铺优惠券
    @FormUrlEncoded
    @POST("api/ExperienceTicketLog/getTicket")
    Observable<HttpResult<ShopCouponBean>> TicketList(@Field("pageNo") String pageNo, @Field("pageSize") String pageSize, @Field("schoolId") String schoolId
            , @Field("parentUserId") String parentUserId, @Field("studentId") String studentId);


    //优惠券搜索
    @FormUrlEncoded
    @POST("api/ExperienceTicketLog/selectTicket")
    Observable<HttpResult<CouponSearchBean>> TicketSearch(@Field("pageNo") String pageNo, @Field("pageSize") String pageSize, @Field("schoolId") String schoolId
            , @Field("parentUserId") String parentUserId, @Field("studentId") String studentId, @Field("goodName") String goodName);


    //我的优惠券
    @FormUrlEncoded
    @POST("api/ticketInfo/selectMyTicket")
    Observable<HttpResult<OrderAllBean>> selectMyTicket(@Field("schoolId") String schoolId, @Field("parentUserId") String parentUserId, @Field("studentId") String studentId,@Field("pageNo") String pageNo, @Field("pageSize") String pageSize);


    //单个优惠券详情
    @FormUrlEncoded
    @POST("api/ticketInfo/selectTicketDetail")
    Observable<HttpResult<OrderDetailBean>> ticketDetail(@Field("parentUserId") String parentUserId, @Field("schoolId") String schoolId, @Field("studentId") String studentId, @Field("ticketUseId") String ticketUseId);


    //服务机构列表
    @FormUrlEncoded
    @POST("api/ParentSetTopLog/selectStoreList")
    Observable<HttpResult<JiGouBean>> selectStoreList(@Field("parentUserId") String parentUserId, @Field("studentId") String studentId, @Field("goodType") String goodType, @Field("dis") String dis, @Field("countyId") String countyId, @Field("qtype") String qtype, @Field("lat") String lat,
                                                      @Field("lng") String lng, @Field("pageNo") String pageNo, @Field("pageSize") String pageSize, @Field("storeName") String storeName);

    //我已使用的优惠券
    @FormUrlEncoded
    @POST("api/ticketInfo/selectTicketByReview")
    Observable<HttpResult<OrderAllBean>> selectTicketByReview(@Field("schoolId") String schoolId, @Field("parentUserId") String parentUserId, @Field("studentId") String studentId,@Field("pageNo") String pageNo, @Field("pageSize") String pageSize);


    //提交评论
    @FormUrlEncoded
    @POST("api/review/publishReview")
    Observable<HttpResult<String>> publishReview(@Field("reviewContent") String reviewContent, @Field("score") String score, @Field("fileName") String fileName,
                                                 @Field("pathName") String pathName, @Field("storeId") String storeId, @Field("goodId") String goodId,
                                                 @Field("expTicketId") String expTicketId, @Field("reviewName") String reviewName, @Field("loginName") String loginName,
                                                 @Field("reviewAvatarImg") String reviewAvatarImg, @Field("studentId") String studentId);

    //评论详情
    @FormUrlEncoded
    @POST("api/review/getReview")
    Observable<HttpResult<AppraiseDetailBean>> getReview( @Field("id") String id);

    //删除优惠券
    @FormUrlEncoded
    @POST("api/ticketInfo/deleteById")
    Observable<HttpResult<String>> deleteById(@Field("ticketUseId") String id);


    //获取未使用优惠券
    @FormUrlEncoded
    @POST("api/ticketInfo/selectTicketUnUsed")
    Observable<HttpResult<OrderAllBean>> selectTicketUnUsed(@Field("schoolId") String schoolId, @Field("parentUserId") String parentUserId, @Field("studentId") String studentId,@Field("pageNo") String pageNo, @Field("pageSize") String pageSize);


    //点击领取优惠券
    @FormUrlEncoded
    @POST("api/ticketInfo/getTicket")
    Observable<HttpResult<String>> getTicket(@Field("expTicketId") String expTicketId, @Field("parentUserId") String parentUserId, @Field("studentId") String studentId, @Field("schoolId") String schoolId);


    //优惠券详情
    @FormUrlEncoded
    @POST("api/ticketInfo/getTicketInfo")
    Observable<HttpResult<CouponInfoBean>> getTicketInfo( @Field("id") String id);


}
