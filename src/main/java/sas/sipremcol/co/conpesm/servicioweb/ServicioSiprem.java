/*
 * Declares the Retrofit endpoints the app uses to talk to the server. Retrofit builds an
 * implementation from this interface, and each method returns a Call that sends nothing until
 * execute or enqueue is called on it. Most methods post form fields to the shared RUTA_OMM script,
 * and the accion string the caller passes picks the server operation. Responses are turned into
 * the declared model types by the converter configured on the Retrofit instance.
 */
package sas.sipremcol.co.conpesm.servicioweb;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import sas.sipremcol.co.conpesm.models.data.PeticionOrden;
import sas.sipremcol.co.conpesm.models.data.Respuesta;
import sas.sipremcol.co.conpesm.modelos.enviodatos.enviarordenesrealizadas.PaqueteOrdenesRealizadas;
import sas.sipremcol.co.conpesm.respuestasjson.Mensaje;
import sas.sipremcol.co.conpesm.respuestasjson.MensajeTecnico;
import sas.sipremcol.co.conpesm.respuestasjson.RespuestaArrayOrdenes;
import sas.sipremcol.co.conpesm.respuestasjson.RespuestaLogin;
import sas.sipremcol.co.conpesm.respuestasjson.RespuestaOpenOrdenes;
import sas.sipremcol.co.conpesm.respuestasjson.RespuestaPedirTablasSipremOff;
import sas.sipremcol.co.conpesm.respuestasjson.RespuestaPrincipalPreguntasSeguridad;
import sas.sipremcol.co.conpesm.respuestasjson.RespuestaPrincipalRespuestasSeguridad;
import sas.sipremcol.co.conpesm.respuestasjson.RespuestaVerificarUsuario;
import sas.sipremcol.co.conpesm.utilidades.Constantes;

public interface ServicioSiprem {
    /**
     * The Constantes routes have no leading slash, so Retrofit resolves them under the base URL
     * path. With a leading slash they would resolve from the host root instead.
     */
    @FormUrlEncoded
    @POST(Constantes.RUTA_SIPREM_OFF_TABLAS)
    Call<RespuestaPedirTablasSipremOff> pedirTodasLasTablasSipremOff( @Field("username") String usuario ,
                                                                      @Field("bd") String nombrebd);

    /**
     * Goes to RUTA_CAMBIAR_PASS with only accion and usuario. enviarCambioPass is a separate call
     * that sends the new password through RUTA_OMM.
     */
    @FormUrlEncoded
    @POST(Constantes.RUTA_CAMBIAR_PASS)
    Call<Mensaje> pedirCambioPass(@Field("accion") String accion ,
                                  @Field("usuario") String usuario);

    @FormUrlEncoded
    @POST(Constantes.RUTA_OMM)
    Call<RespuestaLogin> enviarLogin(@Field("accion") String accion , @Field("user") String usuario ,
                                     @Field("pass") String pass, @Field("cod") String cod,
                                     @Field("token") String token, @Field("version") String version);

    @FormUrlEncoded
    @POST(Constantes.RUTA_OMM)
    Call<Mensaje> enviarDatosCadena(@Field("accion") String accion ,
                                      @Field("datos") String datos);

    /**
     * Sends no accion field, because the SMS reset script is reached through its own path.
     */
    @FormUrlEncoded
    @POST(Constantes.RUTA_ENVIO_SMS_RESTABLECER_PASS)
    Call<RespuestaVerificarUsuario> verificarUsuario(@Field("usuario") String usuario);

    /**
     * Several methods share this route and fields, and only accion and tabla decide which data
     * comes back as RespuestaOpenOrdenes.
     */
    @FormUrlEncoded
    @POST(Constantes.RUTA_OMM)
    Call<RespuestaOpenOrdenes> pedirTabla(@Field("accion") String accion , @Field("user") String user,
                                          @Field("bd") String bd, @Field("tabla") String tabla);

    @FormUrlEncoded
    @POST(Constantes.RUTA_OMM)
    Call<Mensaje> enviarToken(@Field("accion") String accion , @Field("usuario") String user,
                                @Field("token") String token);

    @FormUrlEncoded
    @POST("http://203.0.113.131/siprem/vistas/OMM.php")
    Call<Mensaje> enviarExceciones(@Field("accion") String accion ,
                                        @Field("datos") String datos);

    /**
     * The ordenes field is a single string, so the caller must serialize any list of orders before
     * the call. confirmarAsignadoYDesasignado and enviarOrdenesActuales take the same shape.
     */
    @FormUrlEncoded
    @POST(Constantes.RUTA_OMM)
    Call<RespuestaArrayOrdenes> pedirOrdenesNuevas(@Field("accion") String accion , @Field("user") String usuario ,
                                                   @Field("bd") String bd ,
                                                   @Field("ordenes") String ordenesAsignadas);

    @FormUrlEncoded
    @POST(Constantes.RUTA_OMM)
    Call<Mensaje> confirmarAsignadoYDesasignado(@Field("accion") String accion , @Field("user") String usuario ,
                                                   @Field("bd") String bd ,
                                                   @Field("ordenes") String ordenesRecibidas);

    @FormUrlEncoded
    @POST(Constantes.RUTA_OMM)
    Call<RespuestaArrayOrdenes> enviarOrdenesActuales(@Field("accion") String accion , @Field("user") String usuario ,
                                               @Field("bd") String bd ,
                                               @Field("ordenes") String ordenesActuales);

    @FormUrlEncoded
    @POST(Constantes.RUTA_OMM)
    Call<Mensaje> enviarCambioPass(@Field("accion") String accion , @Field("user") String usuario,
                                   @Field("nuevaPass") String nuevaPass);

    /**
     * tipo_id is an int, and Retrofit writes it into the form body as its decimal text like any
     * other field.
     */
    @FormUrlEncoded
    @POST(Constantes.RUTA_OMM)
    Call<Mensaje> enviarInformeError(@Field("accion") String accion , @Field("nombrebd") String nombrebd,
                                     @Field("descripcion") String descripcion , @Field("fecha") String fecha,
                                     @Field("usuario") String tecnico , @Field("empresa") String empresa,
                                     @Field("tipo") String tipo , @Field("tipo_id") int tipo_id,
                                     @Field("telefono") String numero);

    /**
     * The response type is a bare List of MensajeTecnico rather than a wrapper object, so the body
     * must deserialize directly into a list.
     */
    @FormUrlEncoded
    @POST(Constantes.RUTA_OMM)
    Call<List<MensajeTecnico>> pedirMensajesNuevos(@Field("accion") String accion ,
                                               @Field("tecnico") String tecnico,
                                               @Field("bd") String bd ,
                                               @Field("mensajes") String actuales);

    /**
     * valores is marked encoded, so Retrofit sends it as given without percent-encoding it. The
     * caller must pass text that is already URL-encoded, while the other fields are encoded by
     * Retrofit.
     */
    @FormUrlEncoded
    @POST(Constantes.RUTA_OMM)
    Call<Mensaje> enviarTabla(@Field("accion") String accion , @Field("tipo") String tipo,
                              @Field(value = "valores", encoded = true) String valores,
                              @Field("tabla") String nombreTabla,
                              @Field("bd") String bd);

    @FormUrlEncoded
    @POST(Constantes.RUTA_OMM)
    Call<RespuestaPrincipalPreguntasSeguridad> pedirTablaPreguntas(@Field("accion") String accion ,
                                                                   @Field("bd") String bd ,
                                                                   @Field("tabla") String tabla);

    @FormUrlEncoded
    @POST(Constantes.RUTA_OMM)
    Call<RespuestaPrincipalRespuestasSeguridad> pedirTablaRespuestas(@Field("accion") String accion ,
                                                                   @Field("bd") String bd ,
                                                                   @Field("tabla") String tabla);

    @FormUrlEncoded
    @POST(Constantes.RUTA_OMM)
    Call<RespuestaPrincipalRespuestasSeguridad> pedirTablaRespuestaUsuario(@Field("accion") String accion ,
                                                                   @Field("user") String usuario,
                                                                   @Field("bd") String bd ,
                                                                   @Field("tabla") String tabla);

    @FormUrlEncoded
    @POST(Constantes.RUTA_OMM)
    Call<Mensaje> enviarListaDeImagenes(@Field("accion") String accion ,
                                        @Field("contrata") String contrata ,
                                        @Field("listaImagenes") String listaImagenes,
                                        @Field("tecnico") String tecnico,
                                        @Field("fecha") String fecha);

    @POST(Constantes.RUTA_PETICION_ORDEN)
    Call<Mensaje> pedirGenerarOrden(@Body PeticionOrden peticionOrden );

    @POST(Constantes.RUTA_SIPREM_OFF_RECIBIR_ORDENES)
    Call<Mensaje> enviarPaqueteOrdenesRealizadas( @Body PaqueteOrdenesRealizadas paqueteOrdenesRealizadas );

    @FormUrlEncoded
    @POST(Constantes.RUTA_OMM)
    Call<Respuesta> enviarPeticionesOrdenesActuales(@Field("accion") String accion , @Field("user") String usuario ,
                                             @Field("bd") String bd ,
                                             @Field("peticiones") String peticionesActuales);

}
