/*
 * Wires the app's analytics stack for Dagger: the SDK entry points for Firebase and AppsFlyer are
 * obtained once and wrapped in tracking data sources, while the MoEngage and AWS Amplify sources
 * are built without injected SDK handles. All four sources then feed a single AnalyticsRepository.
 * Every provider is scoped @Singleton, so each object is created once per component and shared by
 * every consumer.
 */
package com.lanlatix.driver.di

import android.content.Context

import com.appsflyer.AppsFlyerLib
import com.lanlatix.driver.data.repository.analytics.AnalyticsRepository
import com.lanlatix.driver.data.repository.analytics.AnalyticsRepositoryImpl
import com.lanlatix.driver.data.source.analytics.appsflyer.AppsFlyerDataSource
import com.lanlatix.driver.data.source.analytics.appsflyer.AppsFlyerTrackingDataSource
import com.lanlatix.driver.data.source.analytics.aws.AWSAmplifyDataSource
import com.lanlatix.driver.data.source.analytics.aws.AWSAmplifyTrackingDataSource
import com.lanlatix.driver.data.source.analytics.firebase.FirebaseDataSource
import com.lanlatix.driver.data.source.analytics.firebase.FirebaseTrackingDataSource
import com.lanlatix.driver.data.source.analytics.moengage.MoEngageDataSource
import com.lanlatix.driver.data.source.analytics.moengage.MoEngageTrackingDataSource
import com.google.firebase.analytics.FirebaseAnalytics

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

@Module
object AnalyticsModule {

    @Singleton
    @Provides
    fun provideFirebaseAnalytics(@ApplicationContext context: Context): FirebaseAnalytics {
        // Uses the application context, so the analytics instance never holds a reference to a
        // shorter-lived Activity context.
        return FirebaseAnalytics.getInstance(context)
    }

    @Singleton
    @Provides
    fun provideAppsFlyerLib(): AppsFlyerLib {
        // The library hands back its own shared instance; scoping here only keeps the graph from
        // asking for it repeatedly.
        return AppsFlyerLib.getInstance()
    }

    @Singleton
    @Provides
    fun provideMoEngageDataSource(): MoEngageDataSource {
        // Built with no arguments, unlike the Firebase and AppsFlyer sources, which need an SDK
        // object injected first.
        return MoEngageTrackingDataSource()
    }

    @Singleton
    @Provides
    fun provideFirebaseDataSource(firebaseAnalytics: FirebaseAnalytics): FirebaseDataSource {
        return FirebaseTrackingDataSource(firebaseAnalytics)
    }

    @Singleton
    @Provides
    fun provideAppsFlyerDataSource(appsFlyerLib: AppsFlyerLib): AppsFlyerDataSource {
        return AppsFlyerTrackingDataSource(appsFlyerLib)
    }

    @Singleton
    @Provides
    fun provideAWSAmplifyDataSource(): AWSAmplifyDataSource {
        return AWSAmplifyTrackingDataSource()
    }

    @Singleton
    @Provides
    fun provideAnalyticsRepository(
        moEngageDataSource: MoEngageDataSource,
        firebaseDataSource: FirebaseDataSource,
        appsFlyerDataSource: AppsFlyerDataSource,
        awsAmplifyDataSource: AWSAmplifyDataSource
    ): AnalyticsRepository {
        // Positional arguments follow the constructor's order, so adding a source means changing
        // both this call and the constructor.
        return AnalyticsRepositoryImpl(
            moEngageDataSource,
            firebaseDataSource,
            appsFlyerDataSource,
            awsAmplifyDataSource
        )
    }
}
