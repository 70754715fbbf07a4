/*
 * Holds the parcelable models for the CMS backend's auth reply and subscription-validation reply,
 * all grouped under one object. Each model writes its fields to a Parcel in a fixed order, and its
 * CREATOR or secondary constructor reads them back in exactly that order, so adding, removing or
 * reordering a field means changing both sides together. Nested models are written inline in the
 * same parcel: AuthData carries a User, User carries a Subscription, and ValidateSubscription
 * carries a ValidateData. Booleans travel as ints, 1 for true and 0 for false, and each nullable
 * nested value or number is preceded by a 1/0 presence flag.
 */
package com.calridor.core.data.model.backend

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.calridor.core.data.utils.Enums.AgreementPolicy

object CalridorCMSApiResponse {

    /**
     * accessToken and refreshToken are non-null types, so they never write a null string, and the
     * reader unwraps them with !!; the other strings are nullable and round-trip null through
     * writeString and readString.
     */
    @Keep
    data class AuthData(
        val status: Boolean,
        var accessToken: String,
        val refreshToken: String,
        val redirectUrl: String?,
        val requiredAgreements: List<AgreementPolicy>?,
        val errorCode: String?,
        val message: String?,
        val data: String?,
        val user: User?,
        val newUser: Boolean
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // compareTo(false) yields 1 for true and 0 for false (true.compareTo(false) = 1),
            // which createFromParcel turns back with readInt() != 0.
            parcel.writeInt(status.compareTo(false))
            parcel.writeString(accessToken)
            parcel.writeString(refreshToken)
            parcel.writeString(redirectUrl)

            // A null list writes only 0, while an empty list writes 1 then 0, so the reader keeps
            // null and empty apart.
            requiredAgreements?.let { list ->
                parcel.writeInt(1)
                parcel.writeInt(list.size)
                // Enum names are stored rather than ordinals, and the reader resolves them with
                // valueOf. A name missing from AgreementPolicy at read time makes valueOf throw
                // IllegalArgumentException.
                list.forEach { enum -> parcel.writeString(enum.name) }
            } ?: parcel.writeInt(0)

            parcel.writeString(errorCode)
            parcel.writeString(message)
            parcel.writeString(data)

            // The nullable User gets a presence flag. Its fields follow inline with no length, so
            // the reader must hand the same parcel to User.CREATOR straight after reading the
            // flag.
            user?.let {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: parcel.writeInt(0)

            parcel.writeInt(newUser.compareTo(false))
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<AuthData> {
                override fun createFromParcel(parcel: Parcel): AuthData = with(parcel) {
                    val status = readInt() != 0
                    val accessToken = readString()!!
                    val refreshToken = readString()!!
                    val redirectUrl = readString()

                    // Reads must follow writeToParcel's order exactly, because a Parcel has no
                    // field names and any shift misreads everything after it.
                    val requiredAgreements = if (readInt() == 0) {
                        null
                    } else {
                        val size = readInt()
                        // The size read from the parcel is used both as the capacity hint and as
                        // the loop count.
                        buildList<AgreementPolicy>(size) {
                            repeat(size) {
                                add(AgreementPolicy.valueOf(readString()!!))
                            }
                        }
                    }

                    val errorCode = readString()
                    val message = readString()
                    val data = readString()
                    // Passing this makes User read from the current parcel position, directly
                    // after the presence flag.
                    val user = if (readInt() == 0) null else User.CREATOR.createFromParcel(this)
                    val newUser = readInt() != 0

                    AuthData(
                        status, accessToken, refreshToken, redirectUrl,
                        requiredAgreements, errorCode, message, data, user, newUser
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<AuthData>(size)
            }
        }
    }

    /**
     * Every property has a default, so an empty Subscription means inactive, not on a free trial,
     * with null dates and names.
     */
    @Keep
    data class Subscription(
        var status: Boolean = false,
        var dateStart: String? = null,
        var dateEnd: String? = null,
        var freeTrial: Boolean = false,
        var product: String? = null,
        var name: String? = null
    ) : Parcelable {

        // lifetime subscription yes/no
        val isLifetimeSubs: Boolean
            get() = name?.contains("lifetime", ignoreCase = true) ?: false

        // Calridor Premium subscription
        val isCalridorPremium: Boolean
            get() = product?.contains("Calridor Premium", ignoreCase = true) ?: false

        // Parcelable implementation
        constructor(parcel: Parcel) : this(
            status = parcel.readInt() != 0,                   // read boolean as int
            dateStart = parcel.readString(),
            dateEnd = parcel.readString(),
            freeTrial = parcel.readInt() != 0,                // read boolean as int
            product = parcel.readString(),
            name = parcel.readString()
        )

        /**
         * The field order here must match the secondary constructor: status, dateStart, dateEnd,
         * freeTrial, product, name.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (status) 1 else 0)              // write boolean as int
            dest.writeString(dateStart)
            dest.writeString(dateEnd)
            dest.writeInt(if (freeTrial) 1 else 0)           // write boolean as int
            dest.writeString(product)
            dest.writeString(name)
        }

        override fun describeContents(): Int = 0

        /**
         * Naming the companion CREATOR makes it reachable as Subscription.CREATOR, and User's
         * parcel constructor calls it that way.
         */
        companion object CREATOR : Parcelable.Creator<Subscription> {
            override fun createFromParcel(parcel: Parcel): Subscription =
                Subscription(parcel)
            override fun newArray(size: Int): Array<Subscription?> =
                arrayOfNulls(size)
        }
    }

    /**
     * All strings here are non-null and are read back with !!. The subscription is required, so it
     * is written with no presence flag.
     */
    @Keep
    data class User(
        var email: String,
        var userName: String,
        var country: String,
        var verification: Boolean,
        var registerDate: String,
        var newsletter: Boolean,
        var memberStatus: Int,
        var subscription: Subscription,
    ) : Parcelable {

        constructor(parcel: Parcel) : this(
            email = parcel.readString()!!,
            userName = parcel.readString()!!,
            country = parcel.readString()!!,
            verification = parcel.readInt() != 0,
            registerDate = parcel.readString()!!,
            newsletter = parcel.readInt() != 0,
            memberStatus = parcel.readInt(),
            subscription = Subscription.CREATOR.createFromParcel(parcel),
        )

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(email)
            dest.writeString(userName)
            dest.writeString(country)
            dest.writeInt(if (verification) 1 else 0)
            dest.writeString(registerDate)
            dest.writeInt(if (newsletter) 1 else 0)
            dest.writeInt(memberStatus)
            // Subscription goes inline with no flag, so User's constructor reads it right after
            // memberStatus.
            subscription.writeToParcel(dest, flags)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<User> {
            override fun createFromParcel(parcel: Parcel): User = User(parcel)
            override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
        }
    }

    /**
     * Parcel has no nullable Double or Boolean writer, so amount and upgraded each go out as a 1/0
     * flag followed by the value only when it is present.
     */
    @Keep
    data class ValidateData(
        val status: Boolean,
        val dateStart: String?,
        val dateEnd: String?,
        val product: String?,
        val currency: String?,
        val amount: Double?,
        val upgraded: Boolean?
    ) : Parcelable {

        constructor(parcel: Parcel) : this(
            status = parcel.readInt() != 0,
            dateStart = parcel.readString(),
            dateEnd = parcel.readString(),
            product = parcel.readString(),
            currency = parcel.readString(),
            amount = if (parcel.readInt() != 0) parcel.readDouble() else null,
            upgraded = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
        )

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (status) 1 else 0)
            dest.writeString(dateStart)
            dest.writeString(dateEnd)
            dest.writeString(product)
            dest.writeString(currency)

            // For example, amount 9.99 writes 1 then 9.99, while null writes just 0, and the
            // constructor then skips readDouble.
            dest.writeInt(if (amount != null) 1 else 0)
            amount?.let { dest.writeDouble(it) }

            // upgraded uses ints throughout: false writes 1 then 0, true writes 1 then 1, and null
            // writes just 0.
            dest.writeInt(if (upgraded != null) 1 else 0)
            upgraded?.let { dest.writeInt(if (it) 1 else 0) }
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<ValidateData> {
            override fun createFromParcel(parcel: Parcel): ValidateData = ValidateData(parcel)
            override fun newArray(size: Int): Array<ValidateData?> = arrayOfNulls(size)
        }
    }

    @Keep
    data class ValidateSubscription(
        val status: Boolean,
        val data: ValidateData?,
        val message: String?
    ) : Parcelable {

        constructor(parcel: Parcel) : this(
            status = parcel.readInt() != 0,
            data = if (parcel.readInt() != 0) ValidateData.CREATOR.createFromParcel(parcel) else null,
            message = parcel.readString()
        )

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (status) 1 else 0)
            // message is written after the embedded ValidateData, so the reader must finish
            // reading that nested object before it reads message.
            dest.writeInt(if (data != null) 1 else 0)
            data?.writeToParcel(dest, flags)
            dest.writeString(message)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<ValidateSubscription> {
            override fun createFromParcel(parcel: Parcel): ValidateSubscription = ValidateSubscription(parcel)
            override fun newArray(size: Int): Array<ValidateSubscription?> = arrayOfNulls(size)
        }
    }
}
