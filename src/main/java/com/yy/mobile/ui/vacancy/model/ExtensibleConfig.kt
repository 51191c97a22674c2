package com.yy.mobile.ui.vacancy.model

import com.yy.mobile.util.DontProguardClass

/**
 * 可配置的
 */

@DontProguardClass
data class ExtensibleConfig constructor(
        /**点击后的跳转链接(或者任意扩展信息) */
        val action: String,
        /**跳转事件：1：访问url,2：跳到广场某个第三层界面，3：启动指定游戏,4:跳转指定广场页并弹窗 */
        val actionType: Int,
        val createTime: Int,
        val endTime: Long,
        /**商业运营位ID */
        val id: Int,
        /**展示图片各种规格，以 | 作为分隔符 */
        val image: String,
        /**图片类型：1,2,3分别为大图、中图、小图 */
        val imageType: Int,
        /**
         * 展示位置，同
         * RightBottomContent、LeftTopBanner、RightTopBanner
         */
        val showPosition: Int,
        /**展示对象：1订阅，2主播，3订阅和主播，4游戏房及直播间观众 */
        val showTarget: Int,
        /**
         * 展示时机
         * 同TypeMission、TypeHourRank、TypeFirstRecharge、TypeWeekStar、TypeCall
         */
        val showType: Int,
        val sort: Int,
        val startTime: Long,
        /**运营位标题 */
        val title: String,
        /**对应商业运营位typeId */
        val typeId: Int,
        /**yy移动端需求并弹窗e.g. "square(1)|MainActivity(0)|follow#recommend" */
        val yyMobile: String,
        /**展示时间配置 */
        val timeConfig: ExtensibleShowTimeConfig) {
}
